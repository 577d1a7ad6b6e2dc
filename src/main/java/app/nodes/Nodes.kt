package app.nodes

import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw as invalidateNodeDraw

/** Has [node] drawn again in the next frame. */
fun invalidateDraw(node: DrawModifierNode) {
    node.invalidateNodeDraw()
}
