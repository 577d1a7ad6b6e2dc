package z0

/** A node with an on-placed callback (ActionLambda's last kind): [e] holds it, [e].d() gives it or null. */
interface i0_2 {
    val e: Callbacks

    interface Callbacks {
        fun d(): ((L_2) -> Unit)?
    }
}
