/*
 * Formats a caller-supplied message in a style picked by kind: a prefixed notice in primary color
 * at two sizes, bare text, or a two-line transfer notice. The message is inserted unchanged, so
 * any formatting must come from the caller.
 */
package app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette

class TransferNoticeLambda(private val message: String, private val kind: Int) {
    @Composable
    operator fun invoke() {
        // Kinds 1 and 3 draw identical text, padding, size and weight; kind 0 is the compact
        // variant (10/8dp padding, 12sp) that AccountFormLambda uses for the email error.
        when (kind) {
            0 -> Text(
                text = "\u26a0  $message",
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                color = ColorPalette.primary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
            1 -> Text(
                text = "\u26a0  $message",
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                color = ColorPalette.primary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
            // Kind 2 shows the message as is, with default style and no prefix.
            2 -> Text(text = message)
            3 -> Text(
                text = "\u26a0  $message",
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                color = ColorPalette.primary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
            else -> Column {
                // Every kind outside 0 to 3 lands here; message is placed mid-sentence as what
                // will be transferred, followed by a fixed secondary-color line about processing
                // time.
                Text(text = "Movilo te transferirá $message a la cuenta registrada en tu perfil.", fontSize = 13.sp)
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "El proceso puede tomar 24-48 horas hábiles.",
                    color = ColorPalette.textSecondary,
                    fontSize = 12.sp,
                )
            }
        }
    }
}
