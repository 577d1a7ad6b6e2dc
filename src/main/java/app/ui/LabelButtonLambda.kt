/*
 * Renders a caller-given label in a button row: variant 0 as 13sp semibold text in the text-button
 * colour, and any other variant as medium-weight text with default colour and size.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette

internal class LabelButtonLambda(val label: String, val variant: Int) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        when (variant) {
            0 -> {
                Text(label, color = ColorPalette.textButtonColor, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            }
            else -> {
                Text(label, fontWeight = FontWeight.Medium)
            }
        }
    }
}
