/*
 * Adapts pointer gesture events to DragCallbacks: branch 0 passes the packed start offset to
 * onDragStart, and any other branch sends each change's position delta to onDrag.
 */
package app.ui.callbacks

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import app.ui.pointer.PointerChanges
import kotlin.jvm.internal.Lambda

class PointerTargetLambda(
    @JvmField val target: DragCallbacks,
    @JvmField val branch: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (branch) {
            0 -> {
                val offset = (arg as Offset).packedValue
                target.onDragStart(offset)
            }
            else -> {
                val change = arg as PointerInputChange
                val delta = PointerChanges.positionDelta(change, false)
                target.onDrag(delta)
                // The change is consumed after onDrag, marking this movement as handled for any
                // other pointer handlers.
                change.consume()
            }
        }
        return Unit
    }
}
