package app.ui.draw

import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

/** The draw style used when a text style names none: a plain fill. */
object DefaultDrawStyle {
    val INSTANCE: DrawStyle = Fill
}
