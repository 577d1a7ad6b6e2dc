/*
 * Renders the driver's profile from the view model's uiState and sends the two user flows back
 * out. A tap on the avatar opens a dialog whose "Tomar foto" button creates a cache file, turns it
 * into a FileProvider content Uri, keeps that Uri in pendingUri and launches the camera. The
 * TakePicture result then goes, with the context, view model and pendingUri, to MultiBranchLambda.
 * "Cerrar sesión" opens a confirmation dialog whose confirm button runs ActionLambda. A
 * LaunchedEffect leaves the screen through onLoggedOut once the state says the session is over.
 */
package app.profile

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import app.account.ActionLambda
import app.state.MutableState
import app.ui.callbacks.MultiBranchLambda
import app.ui.theme.ColorPalette
import coil.compose.SubcomposeAsyncImage
import java.io.File
import pe.gartarex.driver.presentation.profile.ProfileViewModelCompose

/**
 * The "profile" destination: the driver's photo (a tap offers "Cambiar foto"), data and authorized
 * services, and "Cerrar sesión" with its confirmation. A logout or an ended session (401) runs
 * [onLoggedOut].
 */
@Composable
fun ProfileScreen(viewModel: ProfileViewModelCompose, onLoggedOut: () -> Unit) {
    // collectAsState recomposes the screen on each uiState emission, and every read below goes
    // through this single snapshot.
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // remember, not rememberSaveable, so an open dialog closes on a configuration change.
    val showPhotoOptions = remember { mutableStateOf(false) }
    val showLogout = remember { mutableStateOf(false) }
    // The camera app writes the picture to this Uri; the result callback reads and clears it.
    val pendingUri: MutableState = remember { mutableStateOf(null) }
    // The launcher has to be registered during composition; its callback gets true only when the
    // camera app saved a picture to the Uri it was given.
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        MultiBranchLambda(context, viewModel, pendingUri).invoke(success)
    }

    // Keyed on both flags, so it relaunches whenever either one changes. It calls onLoggedOut only
    // while one of them is true, e.g. after ProfileLogout sets loggedOut or after a 401 sets
    // sessionExpired.
    LaunchedEffect(state.loggedOut, state.sessionExpired) {
        if (state.loggedOut || state.sessionExpired) onLoggedOut()
    }

    LazyColumn(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        item {
            // One bar covers both the profile load and a photo upload in progress.
            if (state.isLoading || state.isUploadingPhoto) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(16.dp))
            SubcomposeAsyncImage(
                model = state.photoUrl,
                // The description sits on the tap target: the loading and error slots replace the image.
                contentDescription = null,
                modifier = Modifier.size(96.dp).clip(CircleShape).clickable { showPhotoOptions.value = true }
                    .semantics { contentDescription = "Foto de perfil" },
                loading = ProfileAvatarImage.loadingIndicator,
                error = ProfileAvatarImage.errorPlaceholder,
            )
            // Copied to a local so the nullable property can be smart-cast to String.
            val photoMessage = state.photoUploadedMessage
            if (photoMessage != null) Text(photoMessage, color = ColorPalette.success, fontSize = 12.sp)
            Spacer(modifier = Modifier.height(8.dp))
            Text(state.nombre, color = ColorPalette.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Text("★ ${state.ratingText}", color = ColorPalette.textSecondary)
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                ProfileRow("Correo", state.email)
                ProfileRow("Celular", state.celular)
                ProfileRow("DNI", state.dni)
                ProfileRow("Ciudad", state.ciudad)
                ProfileRow("Vehículo", state.tipoMovilidad)
                ProfileRow("Placa", state.placa)
            }
            // Same local copy as photoMessage, so the null check holds for the Text call.
            val error = state.errorMessage
            if (error != null) Text(error, color = ColorPalette.primary, modifier = Modifier.padding(horizontal = 16.dp))
        }
        // Called inside the LazyColumn's scope, so each authorized service becomes a lazy item
        // between the header item and the logout item.
        serviceItems(state.serviciosAutorizados)
        item {
            Spacer(modifier = Modifier.height(24.dp))
            OutlinedButton(onClick = { showLogout.value = true }, content = ProfileDialogButtons.outlinedLogoutButton)
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    // Every exit clears the flag: dismissing, cancelling, or starting the camera.
    if (showPhotoOptions.value) {
        // The picture always goes to the same cache path, so a new capture overwrites the previous
        // one. mkdirs is needed because the photos subfolder may not exist yet. The authority
        // packageName + ".fileprovider" must match the provider declared for FileProvider, or
        // getUriForFile throws. The empty confirmButton leaves "Tomar foto" and cancel as the only
        // actions.
        AlertDialog(
            onDismissRequest = { showPhotoOptions.value = false },
            title = ProfileDialogTexts.changePhotoLabel,
            text = {
                TextButton(onClick = {
                    showPhotoOptions.value = false
                    val file = File(context.cacheDir, "photos/foto_conductor.jpg").apply { parentFile?.mkdirs() }
                    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
                    pendingUri.value = uri
                    camera.launch(uri)
                }) { Text("Tomar foto") }
            },
            confirmButton = {},
            dismissButton = {
                TextButton(onClick = { showPhotoOptions.value = false }, content = ProfileDialogButtons.cancelButtonCompact)
            },
        )
    }

    // Dismissing or cancelling only clears showLogout; ActionLambda receives the same flag along
    // with the view model.
    if (showLogout.value) {
        AlertDialog(
            onDismissRequest = { showLogout.value = false },
            title = ProfileDialogTexts.logoutLabel,
            text = ProfileDialogTexts.reauthMessage,
            confirmButton = {
                TextButton(onClick = { ActionLambda(viewModel, 9, showLogout)() }, content = ProfileDialogButtons.logoutButton)
            },
            dismissButton = {
                TextButton(onClick = { showLogout.value = false }, content = ProfileDialogButtons.cancelButton)
            },
        )
    }
}

/** One labelled line of the driver's data. */
@Composable
private fun ProfileRow(label: String, value: String) {
    // Emits three children straight into the caller's Column, so each row stacks label, value and
    // an 8 dp gap.
    Text(label, color = ColorPalette.textSecondary, fontSize = 12.sp)
    Text(value, color = ColorPalette.textPrimary, fontSize = 15.sp)
    Spacer(modifier = Modifier.height(8.dp))
}
