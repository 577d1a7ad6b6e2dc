package z0

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.unit.IntOffset

/**
 * A pending placement (ActionLambda kind 19): the layer block [V] or layer [W] to place with, the
 * position [X] and the z index [Y].
 */
interface J {
    val V: (GraphicsLayerScope.() -> Unit)?
    val W: GraphicsLayer?
    val X: IntOffset
    val Y: Float
}
