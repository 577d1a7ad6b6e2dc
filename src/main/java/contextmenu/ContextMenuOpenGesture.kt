package contextmenu

import common.PointerEvent
import formatting.RightClickAwaits
import gestures.GestureAwaits
import pointer.EventPass
import pointer.GestureScope

class ContextMenuOpenGesture(
    private val callback: Function1<PointerEvent, Unit>,
) {

    suspend operator fun invoke(scope: GestureScope)
    {
        val down = RightClickAwaits.awaitFirstRightClickDown(scope)
        // Consuming the first change keeps other handlers from acting on it.
        down.consume()

        val event = PointerEvent(down.position)
        callback.invoke(event)

        val up = GestureAwaits.awaitNextChange(scope, EventPass.Main)
        // The next change may be null and is consumed only if present.
        up?.consume()
    }
}
