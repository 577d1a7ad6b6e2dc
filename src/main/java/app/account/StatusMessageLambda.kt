/*
 * Renders status text for the recovery and account flow, or hands the flag to
 * ComposeHelpers.showAppNavHost, depending on kind. The single flag means different things by
 * kind: a send in progress for the title, an account awaiting approval for the message, and an
 * opaque value passed straight through for the nav-host kinds.
 */
package app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme
import app.ui.theme.ColorPalette
import app.ui.common.ComposeHelpers

class StatusMessageLambda(private val kind: Int, private val pending: Boolean) {
    @Composable
    operator fun invoke() {
        when (kind) {
            // Dialog title: the sending text replaces the plain recovery title while pending is
            // true.
            0 -> Text(
                text = if (pending) "Enviando correo…" else "Recuperar contraseña",
                color = ColorPalette.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            1 -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = if (pending) "Tu cuenta está pendiente de aprobación. Te avisaremos por correo y notificación apenas un administrador la active." else "Ya puedes empezar a usar Movilo App.",
                    color = ColorPalette.textSecondary,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                )
                // The badge appears only for a pending account, spaced 14dp below the message on a
                // faint accent surface; its content comes from PendingBadgeContent.
                if (pending) {
                    Spacer(modifier = Modifier.height(14.dp))
                    Surface(
                        shape = RoundedCornerShape(10.dp),
                        color = ColorPalette.accent.copy(alpha = 0.12f),
                        content = PendingBadgeContent.content,
                    )
                }
            }
            // Kind 2 passes the flag on; any other kind builds a new instance as kind 2 inside
            // AppTheme, so the recursion stops after one level.
            2 -> ComposeHelpers.showAppNavHost(pending)
            else -> AppTheme { StatusMessageLambda(2, pending)() }
        }
    }
}
