package app.ui.sheet

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.account.AccountFormLambda
import app.account.ActionButtonLambda
import app.account.ConditionalAction
import app.account.StatusMessageLambda

/** The login screen's dialogs. */
object LoginDialogs {

    /**
     * The forgot-password dialog: [email] seeds its field, [isSending] swaps the form for the
     * sending view and disables both buttons, [error] fills the error panel. "Enviar" hands the
     * trimmed email to [onSend]; "Cancelar" (or a tap outside, unless sending) runs [onDismiss].
     */
    @Composable
    fun ForgotPasswordDialog(
        email: String,
        isSending: Boolean,
        error: String?,
        onDismiss: () -> Unit,
        onSend: (String) -> Unit,
    ) {
        val emailState = remember { mutableStateOf(email) }
        AlertDialog(
            onDismissRequest = ConditionalAction(isSending, onDismiss, 0),
            confirmButton = { AccountFormLambda(onSend, isSending, emailState)() },
            dismissButton = { ActionButtonLambda(onDismiss, isSending, 0)() },
            title = { StatusMessageLambda(0, isSending)() },
            text = { AccountFormLambda(isSending, emailState, error)() },
        )
    }
}
