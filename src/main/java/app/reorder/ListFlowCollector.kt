package app.reorder

import O.c0_2
import O.g0_2
import O.f
import O.g
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.CancellationException

class ListFlowCollector(
    val navigator: ComposeNavigatorState,
    val progress: g0_2,
    val items: c0_2,
    val selected: c0_2,
) {
    suspend fun collect(flow: Flow<*>) {
        this.progress.g(0.0f)
        // items needs at least two entries, because both the last and second-to-last are prepared
        // and fewer throws.
        val lastEntry = (items.value as List<*>).last() as V1.h
        this.navigator.prepareEntry(lastEntry)
        val entries = items.value as List<*>
        this.navigator.prepareEntry(entries[entries.size - 2] as V1.h)
        try {
            val collector = H.D_2(this.selected, 5, this.progress)
            flow.collect(collector)
        } catch (e: CancellationException) {
            this.selected.value = false
            return
        }
        try {
            this.selected.value = false
            this.navigator.popEntry(lastEntry, false)
        } catch (e2: CancellationException) {
            this.selected.value = false
        }
    }
}
