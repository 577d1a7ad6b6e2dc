/*
 * Renders one of two button labels in a row: variant 0 is semibold text, and any other variant is
 * text in the subtle colour. The companion holds one shared instance of each.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.ColorPalette

internal class ButtonContentLambda(val variant: Int) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        when (variant) {
            0 -> {
                Text("Ya los hice", fontWeight = FontWeight.SemiBold)
            }
            else -> {
                Text("Después", color = ColorPalette.subtleTextColor)
            }
        }
    }

    companion object {
        @JvmField
        val doneButtonContent = ButtonContentLambda(0)

        @JvmField
        val laterButtonContent = ButtonContentLambda(1)
    }
}
