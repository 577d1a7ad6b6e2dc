package z0

import androidx.compose.ui.layout.Placeable

/**
 * A layout node's measure-pass delegate as the merged placement lambda (ActionLambda kind 19) reads
 * it (ui's internals): its [outerCoordinator] and the [placementScope] its owner places in.
 */
interface MeasurePassDelegateView {
    fun outerCoordinator(): Coordinator

    val placementScope: Placeable.PlacementScope

    /** The outer coordinator: a placeable with its [lookaheadDelegate], if any. */
    abstract class Coordinator : Placeable() {
        abstract val lookaheadDelegate: LookaheadDelegateView?
    }
}
