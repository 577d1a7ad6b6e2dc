package app.ui.swipe

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Settles the sheet after a drag ends at [velocity]: a fling down past the threshold, or a sheet
 * whose target is hidden, hides it; otherwise it shows it again (material3's settle, which is
 * internal there).
 */
@OptIn(ExperimentalMaterial3Api::class)
class AnimateToBlock(
    private val state: SheetState,
    private val velocity: Float,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (velocity > FLING_THRESHOLD || state.targetValue == SheetValue.Hidden) state.hide() else state.show()
    }

    private companion object {
        /** Pixels per second of a downward fling that dismisses the sheet. */
        const val FLING_THRESHOLD = 1000f
    }
}

/**
 * Runs when the settle ends, however it ends: a sheet that is no longer visible is dismissed
 * through [onDismiss]. [variant] 1 is the only kind.
 */
@OptIn(ExperimentalMaterial3Api::class)
class AnimationFinishHandler(
    private val state: SheetState,
    private val onDismiss: () -> Any?,
    @Suppress("unused") private val variant: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (!state.isVisible) onDismiss()
    }
}
