package H

/** A bound and a state value taken together (ActionLambda kind 17). */
class k_2(val bound: W4.d_2, val value: y.g_2)
