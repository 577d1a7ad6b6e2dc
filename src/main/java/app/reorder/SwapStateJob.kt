package app.reorder

import O.c0_2
import O.g0_2
import O.f
import app.render.NavTransitionState

class SwapStateJob(
    val store: NavTransitionState,
    val items: c0_2,
    val progress: g0_2,
) {
    suspend fun run() {
        val entries = items.value as List<*>
        // Needs at least two items, and the second-to-last entry receives the progress value.
        val previous = entries[entries.size - 2] as V1.h
        val f = progress.f()
        this.store.seekTo(f, previous)
    }
}
