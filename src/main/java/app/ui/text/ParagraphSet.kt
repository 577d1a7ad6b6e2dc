/*
 * Forwards each paint call to MultiParagraph.paint, choosing its brush overload or its colour
 * overload by what the caller has.
 */
package app.ui.text

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.style.TextDecoration

/** Paints laid-out paragraphs (ui-text's MultiParagraph.paint). */
object ParagraphSet {
    /** Paints [paragraphs] with [brush] at [alpha]. */
    fun paintBrush(
        paragraphs: MultiParagraph,
        canvas: Canvas,
        brush: Brush,
        alpha: Float,
        shadow: Shadow,
        decoration: TextDecoration,
        drawStyle: DrawStyle,
    ) {
        // The alpha is passed through as given; the colour overload takes none, so there the
        // colour's own alpha is used.
        paragraphs.paint(canvas, brush, alpha, shadow, decoration, drawStyle)
    }

    /** Paints [paragraphs] in the packed [color]. */
    fun paintColor(
        paragraphs: MultiParagraph,
        canvas: Canvas,
        color: Long,
        shadow: Shadow,
        decoration: TextDecoration,
        drawStyle: DrawStyle,
    ) {
        // toULong keeps every bit of the Long, so a colour whose packed value is negative as a
        // Long still rebuilds unchanged.
        paragraphs.paint(canvas, Color(color.toULong()), shadow, decoration, drawStyle)
    }
}
