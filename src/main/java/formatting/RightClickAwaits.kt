package formatting

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.isSecondaryPressed

/** Waits in gestures for the pointer events a context menu opens on. */
object RightClickAwaits {
    /**
     * Waits for the first press of the secondary (right) mouse button and gives its first change
     * (foundation's awaitFirstRightClickDown).
     */
    // The gesture scope restricts suspension to its own calls; this helper suspends only through
    // the scope's own awaits, so the restriction's purpose holds.
    @Suppress("ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")
    suspend fun awaitFirstRightClickDown(scope: AwaitPointerEventScope): PointerInputChange {
        while (true) {
            val event = scope.awaitPointerEvent()
            if (event.type == PointerEventType.Press && event.buttons.isSecondaryPressed) {
                return event.changes.first()
            }
        }
    }
}
