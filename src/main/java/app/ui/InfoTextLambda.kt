/*
 * Draws one of three small composables chosen by variant: 0 is a bold 19sp title, 1 is an 18dp
 * accent-coloured progress spinner, and any other value is a plain label. Each companion field
 * wraps one variant in a composable lambda that builds a new InfoTextLambda every time it runs.
 */
package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette

internal class InfoTextLambda(val variant: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (variant) {
            0 -> {
                Text(
                    "Configura tu celular",
                    color = ColorPalette.titleColor,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            1 -> {
                // The arguments are positional: modifier, colour, then stroke width.
                CircularProgressIndicator(
                    Modifier.size(18.dp),
                    ColorPalette.accentColor,
                    2.dp
                )
            }
            else -> {
                Text("Tipo de vehículo")
            }
        }
    }

    companion object {
        @JvmField
        val titleContent: @Composable () -> Unit = { InfoTextLambda(0)() }

        @JvmField
        val progressContent: @Composable () -> Unit = { InfoTextLambda(1)() }

        @JvmField
        val vehicleTypeLabel: @Composable () -> Unit = { InfoTextLambda(2)() }
    }
}
