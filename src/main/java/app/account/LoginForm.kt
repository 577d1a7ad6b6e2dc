/*
 * Builds the lower half of the login form: a right-aligned forgot-password link above a full-width
 * 52 dp login button. Both controls are disabled while loading, so neither a second login nor a
 * reset request can start mid-request. The button keeps its fixed height and swaps its label for a
 * small spinner.
 */
package app.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.common.ComposeHelpers
import app.ui.theme.ColorPalette

/**
 * The login form's actions: "Ingresar" hands [email] and [password] to [onLogin] (a spinner
 * replaces its label while [isLoading]), and "¿Olvidaste tu contraseña?" runs [onForgotPassword].
 */
@Composable
fun ComposeHelpers.showScreen(
    email: String,
    password: String,
    isLoading: Boolean,
    onLogin: (String, String) -> Unit,
    onForgotPassword: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onForgotPassword, enabled = !isLoading) { AuthButtonContent.forgotPasswordButton(this) }
        }
        // The click passes the email and password held by this composition. LoginScreen's handler
        // ignores them and calls viewModel.login() instead.
        Button(
            onClick = { onLogin(email, password) },
            modifier = Modifier.fillMaxWidth().height(52.dp),
            enabled = !isLoading,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = ColorPalette.primary,
                contentColor = ColorPalette.onPrimary,
            ),
        ) {
            if (isLoading) {
                // At 20 dp with a 2 dp stroke, the spinner fits inside the 52 dp button.
                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = ColorPalette.buttonSpinner, strokeWidth = 2.dp)
            } else {
                Text("Ingresar", fontWeight = FontWeight.Bold)
            }
        }
    }
}
