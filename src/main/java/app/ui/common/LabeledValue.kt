/*
 * Draws a small grey caption above a bold 18sp value, the caller's colour applying to the value
 * only while active, so an inactive figure looks muted but stays readable.
 */
package app.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette

/** A label over an amount; the amount takes [amountColor] only while [isActive]. */
@Composable
fun LabeledValue(label: String, value: String, amountColor: Color, isActive: Boolean, modifier: Modifier = Modifier) {
    // The caller's modifier goes on the column alone, so any padding or weight surrounds both
    // lines.
    Column(modifier = modifier) {
        Text(text = label, color = ColorPalette.textSecondary, fontSize = 12.sp)
        // When inactive, the value takes the label's secondary grey.
        Text(
            text = value,
            color = if (isActive) amountColor else ColorPalette.textSecondary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
