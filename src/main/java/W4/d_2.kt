package W4

/** The bound a merged state lambda (ActionLambda kind 17) reads from its holder; a library type R8 renamed. */
interface d_2
