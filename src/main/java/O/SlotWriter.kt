package O

/**
 * The slot table writer that a change-list operation runs against (compose-runtime's SlotWriter,
 * which is internal there). No operation in the tree reads or writes through it.
 */
class SlotWriter
