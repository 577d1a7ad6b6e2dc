package app.ui.graphics

import androidx.compose.ui.graphics.Color

/**
 * A colour in ui-graphics' packed 64-bit form (Color, whose packed value is public only as an
 * unsigned Long); the companion reads and changes packed colours.
 */
class ColorValue(val value: Long) {
    companion object {
        /** Opaque black, the colour text is painted in when its style gives none. */
        val DEFAULT: Long = Color.Black.value.toLong()

        /** The alpha of the packed colour, 0 to 1. */
        fun alphaOf(packed: Long): Float = Color(packed.toULong()).alpha

        /** The packed colour with its alpha replaced by [alpha]. */
        fun copyWithAlpha(packed: Long, alpha: Float): Long =
            Color(packed.toULong()).copy(alpha = alpha).value.toLong()
    }
}
