package app.ui.hit

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireLayoutCoordinates

/** Hit tests on modifier nodes. */
object HitTests {
    /** Whether [position], in root coordinates, falls within the placed bounds of [node]. */
    fun contains(node: DelegatableNode, position: Offset): Boolean {
        if (!node.node.isAttached) return false
        val coordinates = node.requireLayoutCoordinates()
        if (!coordinates.isAttached) return false
        val topLeft = coordinates.positionInRoot()
        val size = coordinates.size
        return Rect(topLeft.x, topLeft.y, topLeft.x + size.width, topLeft.y + size.height).contains(position)
    }
}
