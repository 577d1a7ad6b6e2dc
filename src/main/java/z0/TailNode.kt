package z0

/** The tail node of a node chain (ui's TailModifierNode, internal there). */
interface TailNode : a0.ModifierNodeView
