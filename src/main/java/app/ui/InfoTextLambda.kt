package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Variant 0 is the title, 1 an 18.dp spinner with a 2.dp stroke, and any other value the
 * vehicle-type label.
 */
internal class InfoTextLambda(val variant: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        when (variant) {
            // With the flags masked with 11 equal to 2 while skipping, the group is skipped
            // instead of redrawn.
            0 -> if ((changed and 11) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                Text(
                    "Configura tu celular",
                    color = ColorPalette.titleColor,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.D
                )
            }
            1 -> if ((changed and 11) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                CircularProgressIndicator(
                    Modifier.size(18.dp),
                    ColorPalette.accentColor,
                    2.dp
                )
            }
            else -> if ((changed and 11) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                Text("Tipo de vehículo")
            }
        }
    }

    companion object {
        @JvmField
        val titleContent = InfoTextLambda(0)

        @JvmField
        val progressContent = InfoTextLambda(1)

        @JvmField
        val vehicleTypeLabel = InfoTextLambda(2)
    }
}
