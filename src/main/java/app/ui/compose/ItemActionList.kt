/*
 * Implements several list and layout callbacks in one function object, chosen by `kind`. Some
 * kinds place every Placeable at the origin, with place, placeRelative or placeWithLayer. One kind
 * forwards the argument to each item function. Other kinds turn an index into a key or a null
 * content type, and kind 8 registers one lazy-list interval over all items.
 */
package app.ui.compose

import app.compose.ComposableBlock
import app.history.Settlement
import app.history.TripRecord
import androidx.compose.ui.layout.Placeable
import app.layout.place
import app.layout.placeRelative
import app.layout.placeWithLayer
import app.lists.intervals
import app.lists.ListInterval
import androidx.compose.foundation.lazy.LazyListScope
import app.model.ListEntry
import app.ui.rows.RowItemContent

/**
 * kind selects the action. The argument is a Placeable.PlacementScope, an index Number or a
 * LazyListScope depending on kind, and a mismatch throws ClassCastException.
 */
class ItemActionList(private val kind: Int, private val items: List<Any?>) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? = when (kind) {
        0 -> {
            val placement = argument as Placeable.PlacementScope
            val size = items.size
            for (i in 0 until size) {
                // Every child is placed at (0, 0), so the children stack on the parent's origin
                // and none is offset.
                placement.place(items[i] as Placeable, 0, 0)
            }
            Unit
        }
        1 -> {
            val size = items.size
            // Each item must be a one-argument function. Each one receives the same argument, and
            // their results are discarded.
            for (i in 0 until size) {
                (items[i] as (Any?) -> Any?).invoke(argument)
            }
            Unit
        }
        2 -> {
            val placement = argument as Placeable.PlacementScope
            val size = items.size
            for (i in 0 until size) {
                placement.placeRelative(items[i] as Placeable, 0, 0)
            }
            Unit
        }
        3 -> {
            val placement = argument as Placeable.PlacementScope
            // On an empty list, 0..lastIndex is 0..-1 and runs no iterations, so this behaves
            // exactly like kind 2.
            for (i in 0..items.lastIndex) {
                placement.placeRelative(items[i] as Placeable, 0, 0)
            }
            Unit
        }
        4 -> {
            // The key is the entry's own id. An index outside the list throws
            // IndexOutOfBoundsException.
            val index = (argument as Number).toInt()
            (items[index] as ListEntry).id
        }
        5 -> {
            val index = (argument as Number).toInt()
            // The lookup still throws for an out-of-range index, but the content type returned is
            // always null. Kinds 7, 10 and 12 behave the same.
            items[index]
            null
        }
        6 -> {
            val placement = argument as Placeable.PlacementScope
            val size = items.size
            for (i in 0 until size) {
                // Same as kind 0: plain place at the origin for every item.
                placement.place(items[i] as Placeable, 0, 0)
            }
            Unit
        }
        7 -> {
            val index = (argument as Number).toInt()
            items[index]
            null
        }
        8 -> {
            // Registers one row interval covering every item.
            val scope = argument as LazyListScope
            val size = items.size
            // Kind 7 over the same list becomes the content-type callback, so every row in this
            // interval reports a null content type.
            val contentType = ItemActionList(7, items)
            val content = RowItemContent(0, items)
            val block = ComposableBlock(-632812321, content, true)
            val interval = ListInterval(null, contentType, block)
            // One interval spans `size` items. With 5 items, indices 0–4 all render through
            // `content`.
            scope.intervals.add(size, interval)
            Unit
        }
        9 -> {
            // Keys look like "trip_42" for id 42. The prefix keeps them distinct from kind 11's
            // "liq_" keys.
            val index = (argument as Number).toInt()
            "trip_" + (items[index] as TripRecord).id
        }
        10 -> {
            val index = (argument as Number).toInt()
            items[index]
            null
        }
        11 -> {
            // Settlement keys look like "liq_7" for id 7.
            val index = (argument as Number).toInt()
            "liq_" + (items[index] as Settlement).id
        }
        12 -> {
            val index = (argument as Number).toInt()
            items[index]
            null
        }
        else -> {
            // Any kind outside 0–12 lands here and places each child with a graphics layer.
            val placement = argument as Placeable.PlacementScope
            val size = items.size
            for (i in 0 until size) {
                placement.placeWithLayer(items[i] as Placeable, 0, 0)
            }
            Unit
        }
    }
}
