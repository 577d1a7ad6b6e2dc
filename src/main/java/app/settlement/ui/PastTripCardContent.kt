/*
 * Renders one row of settlement history. The type, an optional reference and the date are stacked
 * on the left, and the amount sits above a coloured status badge on the right. The caller passes
 * the badge colours, startColor for the background and endColor for the label, so this function
 * does not map a status to colours. Only the formatted strings from LiquidacionUi are shown; id
 * and estado are not read here.
 */
package app.settlement.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette

@Composable
fun ColumnScope.PastTripCardContent(
    settlement: LiquidacionUi,
    startColor: Color,
    endColor: Color,
) {
    Column(modifier = Modifier.padding(12.dp), horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives this column whatever width remains after the right column measures
            // its amount and badge. Long labels therefore shrink the left side instead of the
            // amount.
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                Text(text = settlement.tipoLabel, color = ColorPalette.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.Medium)

                // A null, empty or whitespace-only reference leaves out the line entirely, rather
                // than printing a bare "Ref:". maxLines = 1 stops a long reference from making the
                // row taller.
                if (!settlement.referencia.isNullOrBlank()) {
                    Text(text = "Ref: ${settlement.referencia}", color = ColorPalette.textTertiary, fontSize = 11.sp, maxLines = 1)
                }

                // A blank date is skipped so the left column does not get an empty line.
                if (settlement.fechaDisplay.isNotBlank()) {
                    Text(text = settlement.fechaDisplay, color = ColorPalette.textSecondary, fontSize = 11.sp)
                }
            }

            Column(modifier = Modifier, horizontalAlignment = Alignment.End) {
                Text(text = settlement.montoDisplay, color = ColorPalette.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)

                Spacer(modifier = Modifier.height(4.dp))
                // Status badge
                Box(modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(startColor).padding(horizontal = 8.dp, vertical = 3.dp)) {
                    Text(text = settlement.estadoLabel, color = endColor, fontSize = 10.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}
