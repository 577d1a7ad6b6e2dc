package app.ui.size

import androidx.compose.ui.geometry.Size

/** Builds geometry sizes. */
object Sizes {
    /** The size [width] by [height] pixels. */
    fun fromInts(width: Int, height: Int): Size = Size(width.toFloat(), height.toFloat())
}
