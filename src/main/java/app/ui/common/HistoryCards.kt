package app.ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.model.SettlementStatus
import app.settlement.ui.LiquidacionUi
import app.settlement.ui.PastTripCardContent
import app.settlement.ui.PastTripUi
import app.settlement.ui.TripCardContent
import app.ui.theme.ColorPalette

/** One trip of the billing period; the service's colour (or the brand's) tints its badge. */
@Composable
fun PastTripCard(trip: PastTripUi) {
    val color = trip.serviceColorHex
        ?.let { hex -> runCatching { Color(android.graphics.Color.parseColor(hex)) }.getOrNull() }
        ?: ColorPalette.primary
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        content = TripCardContent(trip, color),
    )
}

/** One settlement row; the status badge is amber while pending, green when paid, red when refused. */
@Composable
fun SettlementCard(settlement: LiquidacionUi) {
    val color = when (settlement.estado) {
        SettlementStatus.PENDIENTE -> ColorPalette.accent
        SettlementStatus.PAGADA -> ColorPalette.success
        SettlementStatus.RECHAZADA -> ColorPalette.primary
        SettlementStatus.DESCONOCIDO -> ColorPalette.textSecondary
    }
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
        PastTripCardContent(settlement, color.copy(alpha = 0.15f), color)
    }
}
