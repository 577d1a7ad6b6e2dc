package z0

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.unit.IntOffset

/**
 * A pending placement (ActionLambda kind 19): the [layerBlock] or [layer] to place with, the
 * [position] and the [zIndex].
 */
interface PendingPlacement {
    val layerBlock: (GraphicsLayerScope.() -> Unit)?
    val layer: GraphicsLayer?
    val position: IntOffset
    val zIndex: Float
}
