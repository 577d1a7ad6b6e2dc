package y

/** The state value a merged lambda (ActionLambda kind 17) reads; a library type R8 renamed. */
interface g_2
