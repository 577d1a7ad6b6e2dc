package app.ui.rect

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size

/** Builds geometry rectangles. */
object Rects {
    /** The rectangle at the packed [offset] (see ui-geometry's Offset) with [size]. */
    fun fromOffsetAndSize(offset: Long, size: Size): Rect = Rect(Offset(offset), size)
}
