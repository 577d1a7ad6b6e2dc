/*
 * Composables for the trips and deposits screens: a bold section heading, plus two full-width
 * cards whose bodies come from DEPOSIT_CARD and HISTORY_CARD. All three use 16 dp side padding and
 * 8 dp vertical padding.
 */
package app.account

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.settlement.ui.DEPOSIT_CARD
import app.settlement.ui.HISTORY_CARD
import app.ui.theme.ColorPalette

/** A section heading of the trips and deposits lists. */
@Composable
fun SectionTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = ColorPalette.textPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
    )
}

/** The "¿Cómo depositar?" card. */
@Composable
fun DepositInstructionsCard() {
    // The padding comes after fillMaxWidth, so the visible card is the screen width less 32 dp.
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), content = DEPOSIT_CARD)
}

/** The "Historial de depósitos" card. */
@Composable
fun DepositHistoryCard() {
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), content = HISTORY_CARD)
}
