/*
 * Provides the fixed pieces of the registration screens, such as icons, field labels, headings and
 * messages, as singleton objects in the companion. Each object picks one composable in invoke by
 * its variant number. invoke takes no arguments and reads no state, so each object always draws
 * the same thing, with colors taken from ColorPalette. Variants 0 to 2 and 6 to 8 set no style of
 * their own. The other variants carry their own size, weight, color or alignment.
 */
package app.account

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.ColorPalette
import kotlin.jvm.internal.Lambda

class RegisterScreenContent(arity: Int, private val variant: Int) : Lambda<Unit>(arity) {
    
    /**
     * All twelve objects use arity 2 and the variants 0 through 11, one each. tipText, variant 11,
     * has no case of its own and is drawn by the else branch, as any variant above 11 would be.
     */
    companion object {
        val lockIcon = RegisterScreenContent(2, 0)
        val emailLabel = RegisterScreenContent(2, 1)
        val emailIcon = RegisterScreenContent(2, 2)
        val mailSentIcon = RegisterScreenContent(2, 3)
        val mailSentTitle = RegisterScreenContent(2, 4)
        val mailSentMessage = RegisterScreenContent(2, 5)
        val emailFieldLabel = RegisterScreenContent(2, 6)
        val emailFieldIcon = RegisterScreenContent(2, 7)
        val passwordLabel = RegisterScreenContent(2, 8)
        val accountCreatedIcon = RegisterScreenContent(2, 9)
        val accountCreatedText = RegisterScreenContent(2, 10)
        val tipText = RegisterScreenContent(2, 11)
    }
    
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> Icon(
                imageVector = Icons.Filled.Lock,
                contentDescription = null
            )
            // Text-only labels set no color or size, so they take the default style of the place
            // where they are composed.
            1 -> Text(text = "Tu correo")
            2 -> Icon(
                imageVector = Icons.Filled.Email,
                contentDescription = null
            )
            // Icon inside a circular badge tinted with the icon color.
            3 -> Box(
                modifier = Modifier
                    .size(64.dp)
                    .clip(CircleShape)
                    .background(ColorPalette.iconTint.copy(alpha = 0.15f)),
                contentAlignment = Alignment.Center
            ) {
                // A 40 dp icon inside the 64 dp circle leaves 12 dp on each side. The circle is
                // filled with the same iconTint at 15% alpha, so the badge and the icon share one
                // hue.
                Icon(
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    tint = ColorPalette.iconTint
                )
            }
            4 -> Text(
                text = "Correo enviado",
                color = ColorPalette.titleText,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            // A 20 sp line height on 14 sp text adds space between the wrapped lines of this
            // centered message.
            5 -> Text(
                text = "Te enviamos un correo con una contraseña temporal. Revisa tu bandeja de entrada y la carpeta de spam.",
                color = ColorPalette.bodyText,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
            6 -> Text(text = "Correo electrónico")
            7 -> Icon(
                imageVector = Icons.Filled.Email,
                contentDescription = null
            )
            8 -> Text(text = "Contraseña")
            // Variant 9 repeats the variant 3 badge exactly. Only the heading object that goes
            // with it differs: variant 10 instead of variant 4.
            9 -> Box(
                modifier = Modifier
                    .size(64.dp)
                    .clip(CircleShape)
                    .background(ColorPalette.iconTint.copy(alpha = 0.15f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    tint = ColorPalette.iconTint
                )
            }
            // Same heading style as variant 4: 20 sp, bold, in titleText.
            10 -> Text(
                text = "¡Cuenta creada!",
                color = ColorPalette.titleText,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            else -> Text(
                text = "\uD83D\uDCA1  Mientras tanto, puedes completar tu foto de perfil y revisar tus datos.",
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                color = ColorPalette.hintText,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }
}
