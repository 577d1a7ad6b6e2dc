/*
 * Supplies ready-made content lambdas for the profile dialog buttons. Each one has a RowScope
 * receiver, so it can be passed straight as a Material3 button's content. The two cancel variants
 * differ only in that the compact one is gray. Both logout variants use the emergency colour, and
 * the outlined one adds a leading icon with heavier text.
 */
package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalette

internal object ProfileDialogButtons {
    val cancelButton: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = "Cancelar"
        )
    }
    val cancelButtonCompact: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = "Cancelar",
            color = ColorPalette.Gray
        )
    }
    val logoutButton: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = "Cerrar sesión",
            color = ColorPalette.Emergency,
            fontWeight = FontWeight.Bold
        )
    }
    /**
     * The icon has no content description because the text after it already labels the action for
     * accessibility.
     */
    val outlinedLogoutButton: @Composable RowScope.() -> Unit = @Composable {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.Logout,
            contentDescription = null,
            tint = ColorPalette.Emergency
        )
        // Gives a fixed 8.dp gap between the icon and the label inside the button's row.
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = "Cerrar sesión",
            color = ColorPalette.Emergency,
            fontWeight = FontWeight.ExtraBold
        )
    }
}
