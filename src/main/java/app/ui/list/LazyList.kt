package app.ui.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.layout.Placeable
import androidx.compose.foundation.lazy.LazyListScope

/**
 * Adds one item under [key] whose content is [content], a composable function object of the
 * item's scope (a composable lambda, or a class that implements one). [mask] marks which arguments
 * were left out; the content type is always left out here.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun LazyListScope.item(key: Any?, content: Any, mask: Int) {
    item(key) {
        (content as (LazyItemScope, Composer, Int) -> Any?).invoke(this, currentComposer, 0)
    }
}

/**
 * A measured lazy-list item at its place in the list (foundation's LazyListMeasuredItem, which is
 * internal there).
 */
class LazyItemHolder(private val placeable: Placeable, private val x: Int, private val y: Int) {
    /** Places the item at its position in [scope]. */
    fun place(scope: Placeable.PlacementScope) {
        with(scope) { placeable.placeRelative(x, y) }
    }
}
