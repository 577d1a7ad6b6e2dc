package app.ui.draw

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

/** The scope a draw lambda draws in (ui-graphics' DrawScope). */
typealias DrawScope = androidx.compose.ui.graphics.drawscope.DrawScope

/** The scope's draw context, read as a call. */
fun DrawScope.drawContext(): DrawContext = drawContext

/** The canvas the draw context draws on, read as a call. */
fun DrawContext.canvas(): Canvas = canvas

/** The draw style used when a text style names none: a plain fill. */
object DefaultDrawStyle {
    val INSTANCE: DrawStyle = Fill
}
