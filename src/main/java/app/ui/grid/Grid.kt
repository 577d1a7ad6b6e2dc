package app.ui.grid

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.lazy.grid.LazyGridScope

/**
 * One run of grid items (foundation's LazyGridInterval, which is internal there): the key and
 * content type of each index, the span rule, and the content, a composable function object of
 * the item scope and index.
 */
class GridItemContent(
    val key: (Any?) -> Any?,
    val span: GridItemOwner,
    val type: (Any?) -> Any?,
    val item: Any,
)

/** How many columns an item spans; [DEFAULT] is one column. */
class GridItemOwner private constructor() {
    companion object {
        val DEFAULT = GridItemOwner()
    }
}

/** The grid's intervals, as a grid's content lambda adds to them. */
class GridIntervals(private val scope: LazyGridScope) {
    /** Adds [count] items declared by [content]. */
    @Suppress("UNCHECKED_CAST")
    fun addInterval(count: Int, content: GridItemContent) {
        scope.items(
            count,
            key = { index -> content.key(index) ?: index },
            contentType = { index -> content.type(index) },
        ) { index ->
            (content.item as (LazyGridItemScope, Int, Composer, Int) -> Any?).invoke(this, index, currentComposer, 0)
        }
    }
}

/** The grid's intervals. */
val LazyGridScope.intervals: GridIntervals
    get() = GridIntervals(this)
