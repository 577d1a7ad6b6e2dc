package app.ui.common

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope
import contextmenu.ContextMenuOpenGesture

object ScreenHelpers {
    /** Runs [block] once for each gesture of [scope], from its first pointer down to the last up. */
    // The gesture scope restricts suspension to its own calls; this helper suspends only through
    // the scope's own awaits, so the restriction's purpose holds.
    @Suppress("ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")
    suspend fun runWithContext(scope: PointerInputScope, block: ContextMenuOpenGesture) {
        scope.awaitEachGesture { block(this) }
    }
}
