/*
 * Handles one right-click gesture. It waits for the first right-button press, consumes it and
 * passes its position to the callback. It then waits for release or cancellation and consumes the
 * up event if one arrives.
 */
package contextmenu

import common.PointerEvent
import formatting.RightClickAwaits
import gestures.GestureAwaits
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

class ContextMenuOpenGesture(
    private val callback: Function1<PointerEvent, Unit>,
) {

    suspend operator fun invoke(scope: AwaitPointerEventScope)
    {
        val down = RightClickAwaits.awaitFirstRightClickDown(scope)
        down.consume()

        val event = PointerEvent(down.position)
        callback.invoke(event)

        val up = GestureAwaits.awaitUpOrCancellation(scope, PointerEventPass.Main)
        up?.consume()
    }
}
