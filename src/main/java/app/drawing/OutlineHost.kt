package app.drawing

import android.graphics.Outline

/** A view that draws a graphics layer and knows the layer's outline (ui-graphics' layer view). */
interface OutlineHost {
    /** The outline of the layer's shape; null when it has none. */
    val outline: Outline?
}
