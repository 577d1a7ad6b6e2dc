/*
 * Draws a vertical dashed line down the horizontal centre of a draw scope, with one shared
 * instance used as a reusable draw callback.
 */
package app.home.jobs

import android.graphics.DashPathEffect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.ui.theme.ColorPalette

class DashedBorderDrawer : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Dash and gap are each 4 px, with no phase offset.
        val pathEffect = DashPathEffect(floatArrayOf(4f, 4f), 0f)
        val paint = pathEffect.toComposePathEffect()

        // Start and end share x = width / 2, so a width of 200 puts the line at x = 100.
        drawScope.drawLine(
            color = ColorPalette.DashedLineColor,
            start = Offset(drawScope.size.width / 2f, 0f),
            end = Offset(drawScope.size.width / 2f, drawScope.size.height),
            strokeWidth = 2f,
            cap = StrokeCap.Butt,
            pathEffect = paint
        )
    }

    companion object {
        val DASHED = DashedBorderDrawer()
    }
}
