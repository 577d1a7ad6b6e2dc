package contextmenu

import common.PointerEvent
import formatting.RightClickAwaits
import gestures.GestureAwaits
import pointer.EventPass
import pointer.GestureScope

class ContextMenuDismissSuspend(
    private val callback: Function1<PointerEvent, Unit>,
) {

    suspend operator fun invoke(scope: GestureScope)
    {
        val pe = RightClickAwaits.awaitFirstRightClickDown(scope)
        // Consuming the first change keeps other handlers from acting on it.
        pe.consume()

        val event = PointerEvent(pe.position)
        callback.invoke(event)

        val n = GestureAwaits.awaitNextChange(scope, EventPass.Main)
        // The next change may be null and is consumed only if present.
        n?.consume()
    }
}
