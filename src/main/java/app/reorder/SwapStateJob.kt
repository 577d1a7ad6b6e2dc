/*
 * Seeks the transition state to the current progress value toward the second-to-last item, which
 * requires items to hold at least two entries.
 */
package app.reorder

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import app.render.NavTransitionState

class SwapStateJob(
    val store: NavTransitionState,
    val items: MutableState<Any?>,
    val progress: MutableFloatState,
) {
    suspend fun run() {
        val entries = items.value as List<*>
        val previous = entries[entries.size - 2] as NavBackStackEntry
        val f = progress.floatValue
        this.store.seekTo(f, previous)
    }
}
