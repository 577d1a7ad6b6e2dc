/*
 * Runs one progress-flow session: it prepares the top two entries, forwards flow values through
 * MultiplexCollector, then pops the top entry once the flow completes.
 */
package app.reorder

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.CancellationException

class ListFlowCollector(
    val navigator: ComposeNavigatorState,
    val progress: MutableFloatState,
    val items: MutableState<Any?>,
    val selected: MutableState<Any?>,
) {
    suspend fun collect(flow: Flow<*>) {
        this.progress.floatValue = 0.0f
        // Needs at least two items; with only one, index size - 2 is -1 and throws.
        val lastEntry = (items.value as List<*>).last() as NavBackStackEntry
        this.navigator.prepareEntry(lastEntry)
        val entries = items.value as List<*>
        this.navigator.prepareEntry(entries[entries.size - 2] as NavBackStackEntry)
        try {
            val collector = app.ui.compose.MultiplexCollector(this.selected, 5, this.progress)
            flow.collect(collector)
        } catch (e: CancellationException) {
            this.selected.value = false
            return
        }
        try {
            this.selected.value = false
            // lastEntry was read before collecting, so the entry popped is the one on top when
            // collection began.
            this.navigator.popEntry(lastEntry, false)
        } catch (e2: CancellationException) {
            this.selected.value = false
        }
    }
}
