package app.ui.anchored

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf

/**
 * The node that offsets a sheet to its anchor (material3's DraggableAnchorsNode, which is internal
 * there): the draggable state and the axis it moves on.
 */
class AnchoredOffsetNode(val state: AnchoredState, val orientation: Orientation)

/** An anchored draggable state as the node reads it (foundation's AnchoredDraggableState). */
class AnchoredState(private val draggable: AnchoredDraggableState<Any?>) {
    /** The value the state is moving to, or rests at. */
    val targetValue: State<Any?> = derivedStateOf { draggable.targetValue }

    fun anchors(): DraggableAnchors<Any?> = draggable.anchors

    /** The current offset; throws before the anchors are known. */
    fun requireOffset(): Float = draggable.requireOffset()
}
