/*
 * Extends LazyListScope so a profile's lazy list can add service chips, past trip cards and
 * settlement cards from plain lists. Each helper emits one item per element and an empty list adds
 * nothing. No key is given, so items are tracked by position.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.settlement.ui.PastTripUi
import app.settlement.ui.LiquidacionUi
import app.ui.common.PastTripCard
import app.ui.common.SettlementCard
import app.ui.theme.ColorPalette

// One rounded chip per authorized service
internal fun LazyListScope.serviceItems(servicios: List<String>) {
    // The palette colour at 18% alpha keeps the chip a light tint behind its text, and the clip
    // rounds the background before padding is applied.
    items(servicios) { servicio ->
        Text(
            text = servicio,
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .background(ColorPalette.ChipBackground.copy(alpha = 0.18f))
                .padding(horizontal = 10.dp, vertical = 4.dp),
            color = ColorPalette.ChipText,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

internal fun LazyListScope.pastTripItems(trips: List<PastTripUi>) {
    items(trips) { trip ->
        PastTripCard(trip)
    }
}

/**
 * Drawing each settlement is left to SettlementCard; this helper only maps the list into lazy
 * items.
 */
internal fun LazyListScope.settlementItems(settlements: List<LiquidacionUi>) {
    items(settlements) { settlement ->
        SettlementCard(settlement)
    }
}
