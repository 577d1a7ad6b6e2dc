/*
 * Two Compose screens read one trips view model. Each collects its uiState, asks ReloadOnReturn
 * for a fresh load on entry, and calls onSessionExpired when sessionExpired turns true. The trips
 * screen only displays state, as a lazy list of a period summary card, fixed items, the past trips
 * and the settlement rows. The deposits screen keeps its dialog flags and the deposit form's
 * reference and amount in remembered local state, and sends the form to registerDeposit. The view
 * model's depositoMessage then decides whether the dialog closes on "OK" or shows the message.
 */
package app.settlement.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.ActionButtonLambda
import app.account.ActionLambda
import app.account.TransferNoticeLambda
import app.profile.pastTripItems
import app.profile.settlementItems
import app.ui.common.LabeledValue
import app.ui.theme.ColorPalette
import pe.gartarex.driver.presentation.trips.TripsViewModelCompose

/**
 * The "trips" destination: the current billing period (trip count, start date, totals and
 * balances), one card per trip, then "Mis liquidaciones". A 401 runs [onSessionExpired].
 */
@Composable
fun TripsScreen(viewModel: TripsViewModelCompose, onSessionExpired: () -> Unit) {
    // collectAsState recomposes the screen on each new uiState, and the delegate always gives the
    // latest snapshot.
    val state by viewModel.uiState.collectAsState()
    ReloadOnReturn(viewModel)
    // Keyed on the flag, so the effect reruns only when the flag changes; a false value does
    // nothing, and each change to true calls onSessionExpired once.
    LaunchedEffect(state.sessionExpired) {
        if (state.sessionExpired) onSessionExpired()
    }
    // The rows come in this order: the summary item, LIQUIDATION_ITEM, the trip rows,
    // LIQUIDATIONS_ITEM, then the settlement rows.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            // While isLoading is true the bar sits above the card, and the card keeps showing the
            // values already in state.
            if (state.isLoading) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            Card(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(state.totalViajesDisplay, color = ColorPalette.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Text(state.fechaInicio, color = ColorPalette.textSecondary, fontSize = 12.sp)
                    Spacer(modifier = Modifier.height(12.dp))
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        LabeledValue("Total conductor", state.totalConductorDisplay, ColorPalette.success, true, Modifier.weight(1f))
                        LabeledValue("Total plataforma", state.totalGartarexDisplay, ColorPalette.textPrimary, true, Modifier.weight(1f))
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        LabeledValue("Debes a Movira", state.saldoDebesGartarexDisplay, ColorPalette.primary, state.tieneDebesGartarex, Modifier.weight(1f))
                        LabeledValue("Movira te debe", state.saldoGartarexTeDebeDisplay, ColorPalette.success, state.tieneGartarexTeDebe, Modifier.weight(1f))
                    }
                }
            }
            // Copied to a local so the null check holds for the ErrorNotice call; with no message
            // there is no panel.
            val error = state.errorMessage
            if (error != null) ErrorNotice(error)
        }
        item(content = LIQUIDATION_ITEM)
        pastTripItems(state.trips)
        item(content = LIQUIDATIONS_ITEM)
        settlementItems(state.liquidaciones)
    }
}

/**
 * The "depositos" destination: the balance card with "Registrar depósito" (when the driver owes)
 * and "Solicitar liquidación" (when the platform owes), their dialogs, and the instructions and
 * history cards. A 401 runs [onSessionExpired].
 */
@Composable
fun DepositsScreen(viewModel: TripsViewModelCompose, onSessionExpired: () -> Unit) {
    val state by viewModel.uiState.collectAsState()
    // Dialog flags and form fields live in remember, so they survive recomposition but reset when
    // the screen leaves composition.
    val showDeposit = remember { mutableStateOf(false) }
    val showLiquidation = remember { mutableStateOf(false) }
    // Both are typed Any?, but the deposit dialog casts them back with as String, so whatever is
    // stored here must be a String.
    val reference: MutableState<Any?> = remember { mutableStateOf("") }
    val amount: MutableState<Any?> = remember { mutableStateOf("") }
    ReloadOnReturn(viewModel)

    LaunchedEffect(state.sessionExpired) {
        if (state.sessionExpired) onSessionExpired()
    }
    // A deposit the server took closes its dialog; the lists and balances reload.
    LaunchedEffect(state.depositoMessage) {
        // Only the exact text "OK" closes the dialog. The effect is keyed on the message, so it
        // fires when the message changes, not on every deposit.
        if (state.depositoMessage == "OK") showDeposit.value = false
    }

    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            if (state.isLoading) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            Card(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                // onPayClick clears the reference and prefills the amount with
                // saldoDebesGartarexInput each time the dialog opens; onCollectClick only opens
                // the settlement dialog.
                DebtCardContent(
                    deadlineText = state.fechaLimiteDeposito,
                    isDebtToPlatform = state.tieneDebesGartarex,
                    isBusy = state.isActionInProgress,
                    onPayClick = {
                        reference.value = ""
                        amount.value = state.saldoDebesGartarexInput
                        showDeposit.value = true
                    },
                    isCollecting = state.tieneGartarexTeDebe,
                    onCollectClick = { showLiquidation.value = true },
                    debtText = state.saldoDebesGartarexDisplay,
                    collectText = state.saldoGartarexTeDebeDisplay,
                )
            }
            val liquidationMessage = state.liquidacionMessage
            // A null message means nothing to show and "OK" marks success, so only other text gets
            // a panel here.
            if (liquidationMessage != null && liquidationMessage != "OK") ErrorNotice(liquidationMessage)
        }
        item(content = DEPOSIT_INSTRUCTIONS_ITEM)
        item(content = DEPOSIT_HISTORY_ITEM)
    }

    // The dialogs are composed only while their flag is true. The form values outlive a close, and
    // only onPayClick resets them.
    if (showDeposit.value) {
        // Back or an outside tap is ignored while isActionInProgress, so a request in flight keeps
        // its dialog; the Cancel button closes it regardless. The confirm lambda casts the two
        // values it gets to String and calls registerDeposit.
        AlertDialog(
            onDismissRequest = { if (!state.isActionInProgress) showDeposit.value = false },
            title = REGISTER_DEPOSIT_LABEL,
            text = {
                Column {
                    TextField(
                        value = reference.value as String,
                        onValueChange = { reference.value = it },
                        label = REFERENCE_LABEL,
                        singleLine = true,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // The decimal keyboard only shapes input. The text is not checked here and
                    // goes to registerDeposit as typed.
                    TextField(
                        value = amount.value as String,
                        onValueChange = { amount.value = it },
                        label = AMOUNT_LABEL,
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    )
                    // Deposit errors show inside the dialog, not on the card; "OK" is left to the
                    // effect above, which closes the dialog.
                    val message = state.depositoMessage
                    if (message != null && message != "OK") ErrorNotice(message)
                }
            },
            confirmButton = ExpandableCardContent(
                { ref, monto -> viewModel.registerDeposit(ref as String, monto as String) },
                state.isActionInProgress,
                reference,
                amount,
            ),
            dismissButton = { TextButton(onClick = { showDeposit.value = false }, content = DEPOSIT_CANCEL_BUTTON) },
        )
    }

    // Unlike the deposit dialog, this one closes on back or an outside tap even while an action is
    // in progress.
    if (showLiquidation.value) {
        AlertDialog(
            onDismissRequest = { showLiquidation.value = false },
            title = REQUEST_LIQUIDATION_LABEL,
            text = { TransferNoticeLambda(state.saldoGartarexTeDebeDisplay, 4)() },
            confirmButton = {
                ActionButtonLambda({ ActionLambda(viewModel, 14, showLiquidation)() }, state.isActionInProgress, 1)()
            },
            dismissButton = { TextButton(onClick = { showLiquidation.value = false }, content = LIQUIDATION_CANCEL_BUTTON) },
        )
    }
}

/**
 * The bottom bar brings a tab back with the view model it left: what changed meanwhile (a deposit
 * or a settlement on the other tab, a trip completed on home) is read again, unless the view
 * model's first load still runs.
 */
@Composable
private fun ReloadOnReturn(viewModel: TripsViewModelCompose) {
    // Keyed on the view model, so it runs when the screen enters composition, and again only if a
    // different view model is passed.
    LaunchedEffect(viewModel) {
        // isLoading is read once as a plain value, not collected, so a load that is already
        // running is not started twice.
        if (!viewModel.uiState.value.isLoading) {
            viewModel.startLoading()
            viewModel.loadTrips()
        }
    }
}

/** A message the server gave back, as a warning panel. */
@Composable
private fun ErrorNotice(message: String) {
    // The panel is full width with 16dp sides, tinted with the primary colour at 10% alpha;
    // TransferNoticeLambda draws the message text.
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        shape = RoundedCornerShape(8.dp),
        color = ColorPalette.primary.copy(alpha = 0.1f),
    ) { TransferNoticeLambda(message, 1)() }
}
