/*
 * Holds fixed Spanish captions as stored composable lambdas, two semibold ones for actions and two
 * plain ones for fields, so form slots reuse one lambda instance instead of building new ones.
 */
package app.settlement.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal val REGISTER_DEPOSIT_LABEL: @Composable () -> Unit = {
    Text(text = "Registrar depósito", fontWeight = FontWeight.SemiBold)
}

internal val REQUEST_LIQUIDATION_LABEL: @Composable () -> Unit = {
    Text(text = "Solicitar liquidación", fontWeight = FontWeight.SemiBold)
}

internal val REFERENCE_LABEL: @Composable () -> Unit = {
    Text(text = "N° de referencia / operación")
}

internal val AMOUNT_LABEL: @Composable () -> Unit = {
    Text(text = "Monto (S/)")
}
