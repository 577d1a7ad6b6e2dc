package app.reorder

import O.c0_2
import O.g0_2
import O.f
import app.render.b0_2

class SwapStateJob(
    val store: b0_2,
    val items: c0_2,
    val progress: g0_2,
) {
    suspend fun run() {
        val entries = items.value as List<*>
        // Needs at least two items, and the second-to-last entry receives the progress value.
        val previous = entries[entries.size - 2] as V1.h
        val f = progress.f()
        this.store.g1(f, previous)
    }
}
