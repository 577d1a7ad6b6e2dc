package O

/**
 * Collects what an operation remembers and forgets while the changes apply (compose-runtime's
 * RememberManager, which is internal there). No operation in the tree calls it.
 */
interface RememberManager
