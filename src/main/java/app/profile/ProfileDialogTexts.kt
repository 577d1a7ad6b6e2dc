/*
 * Holds plain text lambdas with no parameters, the form that AlertDialog's title and text slots
 * accept. They provide bold titles for the photo and logout dialogs and the warning that logging
 * out means signing in again.
 */
package app.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal object ProfileDialogTexts {
    val changePhotoLabel: @Composable () -> Unit = @Composable {
        Text(
            text = "Cambiar foto",
            fontWeight = FontWeight.Bold
        )
    }
    val logoutLabel: @Composable () -> Unit = @Composable {
        Text(
            text = "Cerrar sesión",
            fontWeight = FontWeight.Bold
        )
    }
    val reauthMessage: @Composable () -> Unit = @Composable {
        Text("¿Estás seguro? Tendrás que volver a ingresar tus credenciales.")
    }
}
