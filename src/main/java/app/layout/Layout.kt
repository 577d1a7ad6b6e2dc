package app.layout

import androidx.compose.ui.layout.Placeable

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
