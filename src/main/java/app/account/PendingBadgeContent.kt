/*
 * Holds one composable lambda: a small, padded, semibold accent label reading "Pendiente de
 * aprobación".
 */
package app.account

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette

/** The badge under the register-success text while the account waits for approval. */
object PendingBadgeContent {
    /**
     * Kept as a val on an object, so every caller shares one lambda instance rather than building
     * a new one each composition.
     */
    val content: @Composable () -> Unit = {
        Text(
            text = "Pendiente de aprobación",
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            color = ColorPalette.accent,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
