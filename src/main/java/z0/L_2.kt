package z0

/** The coordinates an on-placed callback is handed: those of the lookahead delegate [a]. */
class L_2(val a: M_2)
