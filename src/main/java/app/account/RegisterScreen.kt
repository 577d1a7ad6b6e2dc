/*
 * Builds the driver registration screen from RegisterViewModel's state: eight form rows, an error
 * box, the submit button and a success dialog. Each field forwards its text to its own view model
 * setter, and every control is disabled while isSubmitting is true. The vehicle-type row is a
 * dropdown over the types held in state, and it finds the chosen one by matching ids. The success
 * dialog appears while registrationSuccess is true. It can only be left through its button, which
 * calls ActionLambda kind 2 with onRegistered.
 */
package app.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalette
import pe.gartarex.driver.presentation.auth.RegisterViewModel

/**
 * The register screen: the form under the API's fields, the vehicle-type picker (types from the
 * server), "Registrar", and the "¡Cuenta creada!" dialog whose "Entendido" runs [onRegistered].
 */
@Composable
fun RegisterScreen(viewModel: RegisterViewModel, onRegistered: () -> Unit) {
    val state by viewModel.state.collectAsState()
    // This single flag covers the whole form: while a submission is running, no field or button
    // can change the request.
    val enabled = !state.isSubmitting

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        RegisterField("Nombres", state.firstName, viewModel::onNombresChange, enabled)
        RegisterField("Apellidos", state.lastName, viewModel::onApellidosChange, enabled)
        // DNI and Celular only choose a numeric or phone keyboard; nothing here filters what is
        // typed.
        RegisterField("DNI", state.documentNumber, viewModel::onDniChange, enabled, KeyboardType.Number)
        RegisterField("Celular", state.phone, viewModel::onCelularChange, enabled, KeyboardType.Phone)
        RegisterField("Correo electrónico", state.email, viewModel::onEmailChange, enabled, KeyboardType.Email)
        // The password row passes isPassword, so PasswordVisualTransformation masks its text.
        RegisterField("Contraseña", state.password, viewModel::onPasswordChange, enabled, KeyboardType.Password, true)
        VehicleTypePicker(viewModel)
        RegisterField("Placa", state.plate, viewModel::onPlacaChange, enabled)

        val error = state.errorMessage
        if (error != null) {
            Surface(
                modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                shape = RoundedCornerShape(8.dp),
                color = ColorPalette.primary.copy(alpha = 0.1f),
            ) { TransferNoticeLambda(error, 3)() }
        }
        Spacer(modifier = Modifier.height(12.dp))
        OutlinedButton(
            onClick = viewModel::submitRegistration,
            modifier = Modifier.fillMaxWidth().height(52.dp),
            enabled = enabled,
            shape = RoundedCornerShape(12.dp),
        ) { ButtonLabelContent(2, state.isSubmitting)(this) }
    }

    // onDismissRequest is empty, so back presses and outside taps leave the dialog open; only
    // "Entendido" closes it.
    if (state.registrationSuccess) {
        val onUnderstood = { ActionLambda(viewModel, 2, onRegistered)() }
        AlertDialog(
            onDismissRequest = {},
            confirmButton = { TextButton(onClick = { onUnderstood() }) { AuthButtonContent.confirmButtonAlt(this) } },
            icon = { RegisterScreenContent.accountCreatedIcon() },
            title = { RegisterScreenContent.accountCreatedText() },
            text = {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // StatusMessageLambda kind 1 receives pendingApproval, and the tip text
                    // follows below it.
                    StatusMessageLambda(1, state.pendingApproval)()
                    RegisterScreenContent.tipText()
                }
            },
        )
    }
}

/** One labelled field of the register form. */
@Composable
private fun RegisterField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
    keyboardType: KeyboardType = KeyboardType.Text,
    isPassword: Boolean = false,
) {
    // singleLine keeps Enter from adding line breaks. keyboardType only chooses the on-screen
    // keyboard and does not check the input.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        enabled = enabled,
        label = { Text(label) },
        singleLine = true,
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        shape = RoundedCornerShape(12.dp),
    )
}

/**
 * "Tipo de vehículo": the chosen type's name, or the picker's state (loading, error, none, pick);
 * a tap lists the server's types and a pick goes to onTipoMovilidadChange.
 */
@Composable
private fun VehicleTypePicker(viewModel: RegisterViewModel) {
    // The picker collects the state flow itself rather than taking values from its caller.
    val state by viewModel.state.collectAsState()
    // A tap on the row opens the menu; a pick or a dismiss closes it.
    val expanded = remember { mutableStateOf(false) }
    // Finds the chosen type by matching identity against state.mobilityType. The result is null
    // when nothing is picked, or when the id is not among the loaded types, as before the list
    // arrives.
    val chosen = state.mobilityTypes.firstOrNull { it.identity == state.mobilityType }
    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        // The row accepts taps only when no submission is running and the type list is non-empty,
        // so a failed or empty load cannot open an empty menu.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = !state.isSubmitting && state.mobilityTypes.isNotEmpty()) { expanded.value = true }
                .padding(12.dp),
        ) {
            Text("Tipo de vehículo", color = ColorPalette.textSecondary)
            // With no match, AccountFormLambda receives the loading flag, the error and the list,
            // and shows the row's status text from them.
            if (chosen != null) Text(chosen.name) else AccountFormLambda(state.isLoadingTypes, state.typesError, state.mobilityTypes)()
        }
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            for (type in state.mobilityTypes) {
                // A pick passes the type through ActionLambda kind 3 to onTipoMovilidadChange,
                // then closes the menu.
                DropdownMenuItem(
                    text = { Text(type.name) },
                    onClick = {
                        ActionLambda(viewModel::onTipoMovilidadChange, 3, type)()
                        expanded.value = false
                    },
                )
            }
        }
    }
}
