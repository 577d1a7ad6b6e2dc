package app.layout

import androidx.compose.ui.layout.Placeable

/** What a layout places its children in (ui's Placeable.PlacementScope). */
typealias Placement = Placeable.PlacementScope

/** A measured child, ready to be placed (ui's Placeable). */
typealias MeasuredItem = Placeable

/** Places [item] at ([x], [y]). */
fun Placeable.PlacementScope.place(item: Placeable, x: Int, y: Int) {
    item.place(x, y)
}

/** Places [item] at ([x], [y]), mirrored in right-to-left layouts. */
fun Placeable.PlacementScope.placeRelative(item: Placeable, x: Int, y: Int) {
    item.placeRelative(x, y)
}

/** Places [item] at ([x], [y]) in a graphics layer of its own. */
fun Placeable.PlacementScope.placeWithLayer(item: Placeable, x: Int, y: Int) {
    item.placeWithLayer(x, y)
}
