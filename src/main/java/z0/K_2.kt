package z0

import androidx.compose.ui.layout.Placeable

/**
 * A layout node's measure-pass delegate as the merged placement lambda (ActionLambda kind 19) reads
 * it (ui's internals): its outer coordinator [a] and the scope [b] its owner places in.
 */
interface K_2 {
    fun a(): Coordinator

    val b: Placeable.PlacementScope

    /** The outer coordinator: a placeable with its lookahead delegate [J], if any. */
    abstract class Coordinator : Placeable() {
        abstract val J: M_2?
    }
}
