/*
 * Supplies the labels drawn inside the authentication screen's buttons as shared singleton
 * objects, each rendering one styled Text chosen by its variant number. invoke receives the
 * button's RowScope but never uses it, so the label depends only on the variant.
 */
package app.account

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette
import kotlin.jvm.internal.Lambda

class AuthButtonContent(arity: Int, private val variant: Int) : Lambda<Unit>(arity) {
    
    /**
     * Every object is built with arity 3 and a fixed variant from 0 to 4, and the when in invoke
     * decides what each one draws.
     */
    companion object {
        val forgotPasswordButton = AuthButtonContent(3, 0)
        val cancelButton = AuthButtonContent(3, 1)
        val registerButton = AuthButtonContent(3, 2)
        val confirmButton = AuthButtonContent(3, 3)
        val confirmButtonAlt = AuthButtonContent(3, 4)
    }
    
    @Composable
    operator fun invoke(p1: RowScope) {
        when (variant) {
            0 -> Text(
                text = "¿Olvidaste tu contraseña?",
                color = ColorPalette.linkText,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
            1 -> Text(
                text = "Cancelar",
                color = ColorPalette.bodyText,
                fontWeight = FontWeight.Medium
            )
            2 -> Text(
                text = "Regístrate",
                color = ColorPalette.accentText,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
            // confirmButtonAlt, variant 4, reaches the else branch, which repeats this text, size
            // and weight, so both confirm objects look alike. Neither sets a color, so the Text
            // uses the surrounding content color.
            3 -> Text(
                text = "Entendido",
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            else -> Text(
                text = "Entendido",
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
