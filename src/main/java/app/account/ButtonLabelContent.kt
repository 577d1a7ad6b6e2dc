/*
 * Composable button labels in which mode picks one of four buttons and p0 says whether its action
 * is in progress. Mode 0 shows a small spinner beside "Enviando…", mode 1 swaps its label for a
 * lone larger spinner, and modes 2 and above only change the text, with no spinner.
 */
package app.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette

// Label content of the send, availability, register and confirm buttons; p0 is the loading flag.
class ButtonLabelContent(
    val mode: Int,
    val p0: Boolean,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        when (mode) {
            0 -> {
                // Loading shows the 16 dp spinner and an 8 dp gap before the text.
                if (p0) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = ColorPalette.buttonSpinner,
                        strokeWidth = 2.dp,
                    )
                    Spacer(Modifier.width(8.dp))
                    Text("Enviando…", fontSize = 13.sp, fontWeight = FontWeight.Bold)
                } else {
                    Text("Enviar", fontSize = 13.sp, fontWeight = FontWeight.Bold)
                }
            }
            1 -> {
                // While loading, the label is replaced by the 20 dp spinner alone, so no text is
                // shown.
                if (p0) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = ColorPalette.buttonSpinner,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text(
                        "PONERME DISPONIBLE",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.ExtraBold,
                        letterSpacing = 0.5.sp,
                    )
                }
            }
            // Only the wording changes here, with no spinner, and the colour comes from
            // registerLabel.
            2 -> {
                Text(
                    if (p0) "Enviando…" else "Registrar",
                    color = ColorPalette.registerLabel,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            else -> {
                Text(
                    if (p0) "Enviando…" else "Confirmar",
                    color = ColorPalette.confirmLabel,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}
