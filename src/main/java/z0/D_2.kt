package z0

/** A layout node as the merged semantics walk reads it (ui's LayoutNode, internal there): its modifier nodes [R]. */
interface D_2 {
    val R: NodeChain

    /** The node chain: [f] its head, [e] its tail. */
    interface NodeChain {
        val e: a0.n_2
        val f: a0.n_2
    }
}
