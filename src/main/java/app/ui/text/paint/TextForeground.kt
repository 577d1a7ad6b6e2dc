package app.ui.text.paint

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration

/**
 * What text is painted with: a brush at an alpha, or a packed colour (ui-text's
 * TextForegroundStyle, which is internal there).
 */
interface TextForeground {
    fun brush(): Brush?

    fun alpha(): Float

    fun color(): Long
}

/** A foreground painted with [brush] at [alpha]. */
class BrushForeground(private val brush: Brush, private val alpha: Float) : TextForeground {
    override fun brush(): Brush = brush

    override fun alpha(): Float = alpha

    override fun color(): Long = Color.Unspecified.value.toLong()
}

/** A foreground painted in one packed [color]. */
class ColorForeground(private val color: Long) : TextForeground {
    override fun brush(): Brush? = null

    override fun alpha(): Float = Color(color.toULong()).alpha

    override fun color(): Long = color
}

/** The foreground of a style that sets neither a brush nor a colour. */
class EmptyForeground private constructor() : TextForeground {
    override fun brush(): Brush? = null

    override fun alpha(): Float = Float.NaN

    override fun color(): Long = Color.Unspecified.value.toLong()

    companion object {
        @JvmField
        val INSTANCE = EmptyForeground()
    }
}

/** The span style's foreground: its brush if it has one, else its colour if set, else empty. */
val SpanStyle.foreground: TextForeground
    get() {
        val styleBrush = brush
        return when {
            styleBrush != null -> BrushForeground(styleBrush, alpha)
            color.isSpecified -> ColorForeground(color.value.toLong())
            else -> EmptyForeground.INSTANCE
        }
    }

/** The decoration drawn when a style names none. */
object TextDecorationKind {
    val DEFAULT: TextDecoration = TextDecoration.None
}
