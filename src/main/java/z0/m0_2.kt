package z0

/** The tail node of a node chain (ui's TailModifierNode, internal there). */
interface m0_2 : a0.n_2
