package B3

/**
 * The arguments a change-list operation runs with (compose-runtime's OperationArgContainer, which is
 * internal there). No operation in the tree reads an argument.
 */
interface OperationArgs
