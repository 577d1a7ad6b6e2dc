/*
 * Builds the login screen from the view model's state flow and sends its events back to the view
 * model. The fields, error box and buttons sit in a scrolling, centered column. A local flag shows
 * the forgot-password dialog, and state.forgotPasswordSent shows the mail-sent alert. Two
 * LaunchedEffect blocks turn state changes into one-off actions. Every input is disabled while
 * state.isLoading is true.
 */
package app.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.common.ComposeHelpers
import app.ui.compose.LoginFields
import app.ui.sheet.LoginDialogs
import app.ui.theme.ColorPalette
import pe.gartarex.driver.presentation.auth.LoginViewModelCompose

/**
 * The login screen: email and password, "Ingresar", the forgot-password dialog and "Regístrate".
 * A successful login (approved or pending) runs [onLoggedIn]; "Regístrate" runs [onRegister].
 */
@Composable
fun LoginScreen(viewModel: LoginViewModelCompose, onLoggedIn: () -> Unit, onRegister: () -> Unit) {
    val state by viewModel.state.collectAsState()
    // This is a plain remember, so the flag resets to false whenever the screen leaves
    // composition.
    val showForgotPassword = remember { mutableStateOf(false) }

    // The effect is keyed on loginSuccess, so it reruns only when that flag changes. onLoggedIn
    // runs once per change to true, not on every recomposition.
    LaunchedEffect(state.loginSuccess) {
        if (state.loginSuccess) onLoggedIn()
    }
    // The mail went out: the form dialog gives way to "Correo enviado".
    LaunchedEffect(state.forgotPasswordSent) {
        if (state.forgotPasswordSent) showForgotPassword.value = false
    }

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LoginFields.EmailField(state.email, viewModel::onEmailChange, !state.isLoading)
        Spacer(modifier = Modifier.height(12.dp))
        LoginFields.PasswordField(state.password, viewModel::onPasswordChange, !state.isLoading)
        val error = state.errorMessage
        // The error box exists only while errorMessage is non-null; its text is drawn by
        // TransferNoticeLambda variant 1.
        if (error != null) {
            Spacer(modifier = Modifier.height(12.dp))
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                color = ColorPalette.primary.copy(alpha = 0.1f),
            ) { TransferNoticeLambda(error, 1)() }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The login callback ignores the email and password it gets back, because login() reads
        // them from the view model's state. The link only raises the local flag.
        ComposeHelpers.showScreen(
            state.email,
            state.password,
            state.isLoading,
            { _, _ -> viewModel.login() },
            { showForgotPassword.value = true },
        )
        Spacer(modifier = Modifier.height(16.dp))
        TextButton(onClick = onRegister, enabled = !state.isLoading) { AuthButtonContent.registerButton(this) }
    }

    // Dismissing the dialog goes through ActionLambda kind 1 with the flag. Sending calls
    // sendForgotPassword, and the effect above closes this dialog once forgotPasswordSent turns
    // true.
    if (showForgotPassword.value) {
        LoginDialogs.ForgotPasswordDialog(
            state.email,
            state.isSendingForgot,
            state.forgotErrorMessage,
            { ActionLambda(viewModel, 1, showForgotPassword)() },
            viewModel::sendForgotPassword,
        )
    }

    // The alert stays up as long as forgotPasswordSent is true. Both dismissing and confirming
    // report it through onForgotPasswordSentSeen.
    if (state.forgotPasswordSent) {
        AlertDialog(
            onDismissRequest = viewModel::onForgotPasswordSentSeen,
            confirmButton = {
                TextButton(onClick = viewModel::onForgotPasswordSentSeen) { AuthButtonContent.confirmButton(this) }
            },
            icon = { RegisterScreenContent.mailSentIcon() },
            title = { RegisterScreenContent.mailSentTitle() },
            text = { RegisterScreenContent.mailSentMessage() },
        )
    }
}
