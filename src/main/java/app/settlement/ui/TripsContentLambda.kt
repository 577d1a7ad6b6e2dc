/*
 * Defines stored composable lambdas for a deposit and liquidation screen: lazy list items, card
 * bodies and Spanish button labels. Each lambda is typed with the receiver its slot expects
 * (LazyItemScope, ColumnScope or RowScope), so callers can pass it directly. Card texts take their
 * colours from ColorPalette, while most button labels leave colour to the enclosing button.
 */
package app.settlement.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.DepositHistoryCard
import app.account.DepositInstructionsCard
import app.account.SectionTitle
import app.ui.theme.ColorPalette

/**
 * Wraps the card in a LazyItemScope lambda so it can be handed to a lazy list item call unchanged.
 */
internal val DEPOSIT_INSTRUCTIONS_ITEM: @Composable LazyItemScope.() -> Unit = {
    DepositInstructionsCard()
}

internal val REGISTER_BUTTON: @Composable RowScope.() -> Unit = {
    Text(
        text = "Registrar depósito",
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold
    )
}

internal val DEPOSIT_HISTORY_ITEM: @Composable LazyItemScope.() -> Unit = {
    DepositHistoryCard()
}

/**
 * The inner Column supplies the 16dp padding and the vertical stacking, because the ColumnScope
 * receiver comes only from the caller's container.
 */
internal val DEPOSIT_CARD: @Composable ColumnScope.() -> Unit = {
    Column(Modifier.padding(16.dp)) {
        Text(
            text = "¿Cómo depositar?",
            color = ColorPalette.TextPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(8.dp))
        // Step two quotes the same caption as REGISTER_BUTTON, so renaming one calls for renaming
        // the other.
        Text(
            text = "1. Transfiere el monto adeudado a la cuenta de Movira.\n" +
                "2. Toca \"Registrar depósito\" e ingresa el N° de operación + monto.\n" +
                "3. Movira valida y descuenta tu saldo en minutos.",
            color = ColorPalette.TextSecondary,
            fontSize = 12.sp,
            lineHeight = 18.sp
        )
    }
}

/**
 * Unlike REGISTER_BUTTON, this label sets the accent colour directly rather than inheriting a color.
 */
internal val REQUEST_LIQUIDATION_BUTTON: @Composable RowScope.() -> Unit = {
    Text("Solicitar liquidación", color = ColorPalette.accentColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
}

/**
 * Uses the same layout as DEPOSIT_CARD, with a tighter 6dp gap and a 16sp line height for the
 * shorter text.
 */
internal val HISTORY_CARD: @Composable ColumnScope.() -> Unit = {
    Column(Modifier.padding(16.dp)) {
        Text(
            text = "Historial de depósitos",
            color = ColorPalette.TextPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text = "Pronto verás aquí los depósitos que has registrado con su estado " +
                "(pendiente, validado, rechazado) y la referencia bancaria.",
            color = ColorPalette.TextSecondary,
            fontSize = 12.sp,
            lineHeight = 16.sp
        )
    }
}

/**
 * The two identical cancel labels are kept as separate values, one per dialog, so either can
 * change on its own.
 */
internal val DEPOSIT_CANCEL_BUTTON: @Composable RowScope.() -> Unit = {
    Text("Cancelar")
}

internal val LIQUIDATION_CANCEL_BUTTON: @Composable RowScope.() -> Unit = {
    Text("Cancelar")
}

internal val LIQUIDATION_ITEM: @Composable LazyItemScope.() -> Unit = {
    SectionTitle(title = "Viajes del periodo")
}

/**
 * The spacer adds 6dp above the title within this single item.
 */
internal val LIQUIDATIONS_ITEM: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(6.dp))
    SectionTitle(title = "Mis liquidaciones")
}
