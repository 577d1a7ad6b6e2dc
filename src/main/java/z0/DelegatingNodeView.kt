package z0

/** A node that delegates to others (ui's DelegatingNode): the first of its delegates, [delegate]. */
interface DelegatingNodeView : a0.ModifierNodeView {
    val delegate: a0.ModifierNodeView?
}
