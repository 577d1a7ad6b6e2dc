package z0

/** A node with an on-placed callback (ActionLambda's last kind): [callbacks] holds it, [callbacks].onPlaced() gives it or null. */
interface OnPlacedNode {
    val callbacks: Callbacks

    interface Callbacks {
        fun onPlaced(): ((LookaheadCoordinates) -> Unit)?
    }
}
