package app.home.jobs

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Descuenta delayTime una vez por segundo hasta llegar a cero y
 * después dispara onDelayComplete una sola vez.
 */
suspend fun CountdownJob(
    noDelay: Boolean,
    delayTime: MutableIntState,
    delayTriggered: MutableState<Boolean>,
    onDelayComplete: () -> Unit
) {
    // With noDelay, onDelayComplete never fires and delayTime is left untouched.
    if (noDelay) return
    // A zero or negative start skips waiting; 3 takes about three seconds.
    while (delayTime.intValue > 0) {
        delay(1000L)
        delayTime.intValue = delayTime.intValue - 1
    }
    // The flag keeps the callback to one call while the state is shared.
    if (!delayTriggered.value) {
        delayTriggered.value = true
        onDelayComplete()
    }
}
