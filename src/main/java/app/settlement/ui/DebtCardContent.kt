/*
 * Renders the body of a balance card: two side-by-side amounts, an optional deposit deadline
 * banner, and then action buttons picked by two flags. isDebtToPlatform and isCollecting each
 * decide on their own whether the pay button and the collect button appear. When both flags are
 * false, a settled-up message shows instead. isBusy disables both buttons at once. The amounts and
 * the deadline arrive as formatted strings, and clicks go straight to the caller's callbacks.
 */
package app.settlement.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.LabeledValue
import app.ui.theme.ColorPalette

/**
 * The two flags give four outcomes. Owing only shows the pay button, and collecting only shows the
 * collect button. Both true stacks the two buttons 8 dp apart, and both false shows only the green
 * up-to-date banner.
 */
@Composable
fun ColumnScope.DebtCardContent(
    deadlineText: String,
    isDebtToPlatform: Boolean,
    isBusy: Boolean,
    onPayClick: () -> Unit,
    isCollecting: Boolean,
    onCollectClick: () -> Unit,
    debtText: String,
    collectText: String,
) {
    Column(
        modifier = Modifier.padding(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both labels take weight(1f) around a fixed 1 dp divider, so they split the rest of
            // the width evenly. For example, a 321 dp row gives each label 160 dp.
            LabeledValue(
                label = "Debes a Movira",
                value = debtText,
                amountColor = ColorPalette.primary,
                isActive = isDebtToPlatform,
                modifier = Modifier.weight(1f)
            )
            // A 1 dp wide, 56 dp tall bar at 20% of the secondary text color acts as the vertical
            // divider between the two amounts.
            Box(
                modifier = Modifier
                    .size(1.dp, 56.dp)
                    .background(ColorPalette.textSecondary.copy(alpha = 0.2f))
            )
            LabeledValue(
                label = "Movira te debe",
                value = collectText,
                amountColor = ColorPalette.success,
                isActive = isCollecting,
                modifier = Modifier.weight(1f)
            )
        }

        // The deadline is shown only while there is a debt. A supplied deadline is hidden when
        // isDebtToPlatform is false, and a blank or whitespace-only string also hides it.
        if (deadlineText.isNotBlank() && isDebtToPlatform) {
            Spacer(modifier = Modifier.height(12.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(ColorPalette.primary.copy(alpha = 0.08f))
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            ) {
                Text(
                    text = "Plazo límite para depositar: $deadlineText",
                    color = ColorPalette.primary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        // This spacer is always placed, so the 16 dp gap also sits above the up-to-date banner
        // when there are no buttons.
        Spacer(modifier = Modifier.height(16.dp))

        if (isDebtToPlatform) {
            Button(
                onClick = onPayClick,
                modifier = Modifier.fillMaxWidth().height(48.dp),
                enabled = !isBusy,
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ColorPalette.primary,
                    contentColor = ColorPalette.onPrimary
                ),
                content = REGISTER_BUTTON
            )
        }

        if (isCollecting) {
            // The 8 dp gap is added only when the pay button sits above. Otherwise the collect
            // button follows the 16 dp spacer directly.
            if (isDebtToPlatform) Spacer(modifier = Modifier.height(8.dp))
            OutlinedButton(
                onClick = onCollectClick,
                modifier = Modifier.fillMaxWidth().height(48.dp),
                enabled = !isBusy,
                shape = RoundedCornerShape(14.dp),
                content = REQUEST_LIQUIDATION_BUTTON
            )
        }

        // This is the exact complement of the two button branches, so something always appears
        // below the amounts.
        if (!isDebtToPlatform && !isCollecting) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(ColorPalette.success.copy(alpha = 0.1f))
                    .padding(14.dp)
            ) {
                Text(
                    text = "Estás al día — sin saldo pendiente con Movira.",
                    color = ColorPalette.success,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
