/*
 * Three stateless dialogs, each an object whose Content composable wraps one AlertDialog. The
 * caller decides when a dialog is shown and passes its callbacks, and every dialog sends back or
 * an outside tap to the same callback as its dismiss button. Titles, texts and button contents
 * come from shared lambda holders, and the callbacks' return values are ignored.
 */
package app.ui

import A0.a_2
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import app.profile.ProfileDialogButtons
import app.profile.ProfileDialogTexts

/** The device-setup dialog "Configura tu celular": its three steps, "Ya los hice" and "Después". */
internal object DeviceSetupDialog {
    @Composable
    fun Content(onDone: () -> Any?, onLater: () -> Any?) {
        // The context is read during composition and passed to a_2 with 11, and that text content
        // is then invoked directly with the current composer.
        val context = LocalContext.current
        AlertDialog(
            onDismissRequest = { onLater() },
            title = InfoTextLambda.titleContent,
            text = { a_2(11, context).invoke(currentComposer, 0) },
            confirmButton = { TextButton(onClick = { onDone() }) { ButtonContentLambda.doneButtonContent(this) } },
            dismissButton = { TextButton(onClick = { onLater() }) { ButtonContentLambda.laterButtonContent(this) } },
        )
    }
}

/** The logout confirmation: "Cerrar sesión" confirms, "Cancelar" dismisses. */
internal object LogoutDialog {
    @Composable
    fun Content(onConfirm: () -> Any?, onDismiss: () -> Any?) {
        AlertDialog(
            onDismissRequest = { onDismiss() },
            title = ProfileDialogTexts.logoutLabel,
            text = ProfileDialogTexts.reauthMessage,
            confirmButton = { TextButton(onClick = { onConfirm() }, content = ProfileDialogButtons.logoutButton) },
            dismissButton = { TextButton(onClick = { onDismiss() }, content = ProfileDialogButtons.cancelButton) },
        )
    }
}

/** The profile photo's options: "Tomar foto" takes a new one, "Cancelar" dismisses. */
internal object PhotoOptionsDialog {
    @Composable
    fun Content(onTakePhoto: () -> Any?, onDismiss: () -> Any?) {
        // confirmButton is empty, so the only action is the Tomar foto button in the text area; it
        // calls onTakePhoto and leaves closing the dialog to the caller.
        AlertDialog(
            onDismissRequest = { onDismiss() },
            title = ProfileDialogTexts.changePhotoLabel,
            text = { TextButton(onClick = { onTakePhoto() }) { Text("Tomar foto") } },
            confirmButton = {},
            dismissButton = { TextButton(onClick = { onDismiss() }, content = ProfileDialogButtons.cancelButtonCompact) },
        )
    }
}
