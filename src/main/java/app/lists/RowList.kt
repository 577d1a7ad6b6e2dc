package app.lists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.lazy.LazyListScope

/**
 * One run of rows (foundation's LazyListInterval): the key of each index (null keys rows by
 * position), the content type of each index, and the content, a composable function object of the
 * item scope and index.
 */
class ListInterval(val key: ((Any?) -> Any?)?, val type: (Any?) -> Any?, val item: Any)

/** The column's row intervals, as a column's content lambda adds to them. */
class RowIntervals(private val scope: LazyListScope) {
    /** Adds [count] rows declared by [interval]. */
    @Suppress("UNCHECKED_CAST")
    fun add(count: Int, interval: ListInterval) {
        val key = interval.key
        scope.items(
            count,
            key = if (key == null) null else { index -> key(index) ?: index },
            contentType = { index -> interval.type(index) },
        ) { index ->
            (interval.item as (LazyItemScope, Int, Composer, Int) -> Any?).invoke(this, index, currentComposer, 0)
        }
    }
}

/** The column's row intervals. */
val LazyListScope.intervals: RowIntervals
    get() = RowIntervals(this)
