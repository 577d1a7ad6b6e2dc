package z0

/** A layout node as the merged semantics walk reads it (ui's LayoutNode, internal there): its modifier [nodes]. */
interface LayoutNodeView {
    val nodes: NodeChain

    /** The node chain: its [head] and its [tail]. */
    interface NodeChain {
        val tail: a0.ModifierNodeView
        val head: a0.ModifierNodeView
    }
}
