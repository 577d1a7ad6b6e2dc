/*
 * Returns a lambda with a ColumnScope receiver instead of drawing directly, so the caller runs it
 * inside its own column-scoped container. The top row holds three parts: a tinted circular badge,
 * a weighted text column and an end-aligned amount column. A footnote is added below the row only
 * when the trip supplies one.
 */
package app.settlement.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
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

/**
 * Card body for a past trip: icon badge, title and details on the left,
 * amount on the right and an optional footnote below.
 */
fun TripCardContent(
    trip: PastTripUi,
    containerColor: Color
): @Composable ColumnScope.() -> Unit = {
    Column(modifier = Modifier.padding(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The clip comes before the background, so the 14% alpha tint of containerColor fills
            // only the 40dp circle.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(containerColor.copy(alpha = 0.14f)),
                contentAlignment = Alignment.Center
            ) {
                Text(text = trip.emoji, fontSize = 20.sp)
            }
            Spacer(modifier = Modifier.size(12.dp))
            // The weight makes this column take whatever width remains after the badge, the spacer
            // and the unweighted amount column are measured, so long titles shrink here instead of
            // pushing the amounts off the card.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = trip.title,
                    color = ColorPalette.TextPrimary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // The route is limited to one line, so the row height stays steady for long
                // routes.
                Text(
                    text = trip.route,
                    color = ColorPalette.TextSecondary,
                    fontSize = 12.sp,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(2.dp))
                Row {
                    Text(text = trip.fechaDisplay, color = ColorPalette.TextMuted, fontSize = 11.sp)
                    Spacer(modifier = Modifier.size(8.dp))
                    // A middle-dot separator is put before the payment method so it reads as a
                    // second detail after the date.
                    Text(text = "\u00b7  " + trip.metodoPagoDisplay, color = ColorPalette.TextMuted, fontSize = 11.sp)
                }
            }
            Column(horizontalAlignment = Alignment.End) {
                Text(
                    text = trip.driverTotalDisplay,
                    color = ColorPalette.AmountText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // Copying into a local lets the null check below smart-cast to a non-null String.
                val amountDetail = trip.moviraTotalDisplay
                if (amountDetail != null) {
                    Text(text = amountDetail, color = ColorPalette.TextMuted, fontSize = 10.sp)
                }
            }
        }
        val footnote = trip.cobroClienteDisplay
        // The spacer sits inside the check, so a trip without a footnote leaves no extra gap at
        // the bottom.
        if (footnote != null) {
            Spacer(modifier = Modifier.height(6.dp))
            Text(text = footnote, color = ColorPalette.TextMuted, fontSize = 11.sp)
        }
    }
}
