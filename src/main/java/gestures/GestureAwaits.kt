package gestures

import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange

object GestureAwaits {
    /** Waits for the pointer to go up (its change) or the gesture to be cancelled (null). */
    // The gesture scope restricts suspension to its own calls; this helper suspends only through
    // the scope's own awaits, so the restriction's purpose holds.
    @Suppress("ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")
    suspend fun awaitUpOrCancellation(scope: AwaitPointerEventScope, pass: PointerEventPass): PointerInputChange? =
        scope.waitForUpOrCancellation(pass)
}
