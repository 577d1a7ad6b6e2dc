/*
 * Shows the driver's home screen as a navigation destination. HomeRoute builds HomeScreen with a
 * view model and the session-end action. HomeScreen collects the view model's state flow and draws
 * exactly one content per state; three effects keyed on the view model run the command, stats and
 * offer-vibration collectors beside it. The free state can go online after a location-permission
 * request. The trip state shows the route map over the controls for the current TripPhase, whose
 * title and button label come from phaseTitle and stepLabel.
 */
package app.main

import A0.a_2
import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import app.account.ButtonLabelContent
import app.home.jobs.ActionContentLambda
import app.home.jobs.ClampedFractionLambda
import app.home.jobs.HomeCommandCollector
import app.home.jobs.Error
import app.home.jobs.HomeUiState
import app.home.jobs.Libre
import app.home.jobs.PendienteAprobacion
import app.home.jobs.OfferVibrationObserver
import app.home.jobs.StatsCollector
import app.home.jobs.StatusContentLambda
import app.home.jobs.Suspendida
import app.home.jobs.TextContentLambda
import app.home.jobs.TripActive
import app.map.route.OrderRouteState
import app.map.route.TravelMode
import app.map.route.TripRouteMap
import app.model.TripPhase
import app.nav.NavAction
import androidx.navigation.NavHostController
import app.ui.ButtonContentLambda
import app.ui.InfoTextLambda
import app.ui.theme.ColorPalette
import com.google.android.gms.maps.model.LatLng
import mainui.screenViewModel
import pe.gartarex.driver.presentation.home.HomeViewModel

/**
 * The "home" destination of the main graph: [HomeScreen] with the view model from the activity's
 * factory. [homeAction] leaves for the login once the session has ended.
 */
class HomeRoute(
    private val homeAction: NavAction,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // screenViewModel's type argument is inferred from HomeScreen's parameter, so it yields a
        // HomeViewModel; homeAction is handed over as the onSessionEnded callback.
        HomeScreen(screenViewModel(), homeAction)
    }
}

/** Home: the driver's state, the stats, going online and offline, the trip offer and the trip. */
@Composable
fun HomeScreen(viewModel: HomeViewModel, onSessionEnded: () -> Unit) {
    // Each new value of the view model's state flow recomposes the screen; the delegate re-reads
    // the current value on each access.
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    // The MutableState object itself, not its value, goes to StatsCollector, so that collector
    // holds the state that FreeContent's stats card reads; it starts false, hiding the card.
    val statsVisible = remember { mutableStateOf(false) }
    // Each effect is keyed on the view model, so it is started once and restarted only when a
    // different view model instance arrives, not on recomposition.
    LaunchedEffect(viewModel) { HomeCommandCollector(viewModel, context) }
    LaunchedEffect(viewModel) { StatsCollector(viewModel, statsVisible) }
    LaunchedEffect(viewModel) { OfferVibrationObserver(viewModel).run() }

    Box(Modifier.fillMaxSize()) {
        // Copying the delegated state into a local val lets the is-branches smart-cast it, which a
        // delegated property does not allow.
        when (val current = state) {
            HomeUiState.Loading -> CircularProgressIndicator(Modifier.align(Alignment.Center), color = ColorPalette.primary)
            // The effect runs onSessionEnded once while this branch stays composed; if the state
            // leaves SessionExpired and comes back, the branch is composed again and the effect
            // fires again.
            HomeUiState.SessionExpired -> LaunchedEffect(Unit) { onSessionEnded() }
            // No connection and an error both offer the same retry, reloading home through the
            // view model.
            HomeUiState.NoConnection -> Notice("Sin conexión a internet", "Reintentar", viewModel::loadHome)
            is Error -> Notice(current.message, "Reintentar", viewModel::loadHome)
            is Libre -> FreeContent(current, statsVisible.value, viewModel)
            is TripActive -> TripContent(current, viewModel)
            is PendienteAprobacion -> AccountContent(StatusContentLambda(1, current.driver), "Tu cuenta está pendiente de aprobación. Te avisaremos cuando puedas empezar.")
            is Suspendida -> AccountContent(StatusContentLambda(1, current.driver), "Tu cuenta está suspendida: no puedes recibir solicitudes por ahora.")
        }
    }
}

// The driver is free: who, where, the stats, going online or offline, and the device setup.
@Composable
private fun FreeContent(state: Libre, statsVisible: Boolean, viewModel: HomeViewModel) {
    var setupOpen by remember { mutableStateOf(false) }
    // The driver goes online if at least one requested permission is granted: coarse granted with
    // fine denied still calls setOnline(true). If both are denied, nothing happens.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
        if (grants.values.any { it }) viewModel.setOnline(true)
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        StatusContentLambda(0, state.driver)()
        Text(
            if (state.online) "Disponible" else "No disponible",
            color = if (state.online) ColorPalette.success else ColorPalette.textSecondary,
            fontWeight = FontWeight.SemiBold,
        )
        // The city line is shown only when a city is known.
        state.currentCity?.let { Text("Ciudad: $it", color = ColorPalette.textSecondary) }
        if (statsVisible) StatsCard(state)
        // Going offline needs no permission and calls the view model directly. Going online first
        // asks for the location permissions. Both buttons are disabled while isUpdatingStatus is
        // true, so no second status change can start while one is pending.
        if (state.online) {
            OutlinedButton(
                onClick = { viewModel.setOnline(false) },
                enabled = !state.isUpdatingStatus,
                modifier = Modifier.fillMaxWidth().height(52.dp),
            ) {
                Text("DEJAR DE ESTAR DISPONIBLE", fontWeight = FontWeight.Bold)
            }
        } else {
            Button(
                onClick = {
                    permission.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
                },
                enabled = !state.isUpdatingStatus,
                modifier = Modifier.fillMaxWidth().height(52.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.primary),
            ) {
                ButtonLabelContent(1, state.isUpdatingStatus)(this)
            }
        }
        TextButton(onClick = { setupOpen = true }) { Text("Configura tu celular") }
    }
    // The dialog stays up until either button or a dismiss resets setupOpen; each of the three
    // paths only closes it.
    if (setupOpen) {
        val context = LocalContext.current
        AlertDialog(
            onDismissRequest = { setupOpen = false },
            title = InfoTextLambda.titleContent,
            // The three steps and their settings buttons (A0.a_2 branch 11).
            text = { a_2(11, context).invoke(currentComposer, 0) },
            confirmButton = { TextButton(onClick = { setupOpen = false }) { ButtonContentLambda.doneButtonContent(this) } },
            dismissButton = { TextButton(onClick = { setupOpen = false }) { ButtonContentLambda.laterButtonContent(this) } },
        )
    }
}

// Rating, trips, time online and today's earnings against the goal.
@Composable
private fun StatsCard(state: Libre) {
    val stats = state.stats
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            TextContentLambda(1, "Calificación", stats.ratingDisplay)()
            TextContentLambda(1, "Viajes", stats.totalViajes.toString())()
            TextContentLambda(1, "Tiempo en línea", stats.horasEnLineaDisplay)()
            // The amount is shown as given by the stats, after an "S/ " prefix.
            TextContentLambda(1, "Ganancias de hoy", "S/ ${stats.gananciasMontoDisplay}")()
            Spacer(Modifier.height(8.dp))
            // The goal percentage is turned into a fraction for the bar: 75 becomes 0.75. The
            // label below shows the raw percentage.
            LinearProgressIndicator(
                progress = ClampedFractionLambda(stats.gananciasPorcentaje / 100f),
                modifier = Modifier.fillMaxWidth(),
                color = ColorPalette.primary,
            )
            Text("${stats.gananciasPorcentaje}% de la meta", fontSize = 12.sp, color = ColorPalette.textSecondary)
        }
    }
}

// A trip: the map with the route, then the request or the step to take.
@Composable
private fun TripContent(state: TripActive, viewModel: HomeViewModel) {
    val trip = state.trip
    // Only a position of exactly (0.0, 0.0) counts as unknown and is passed as null. One zero
    // coordinate alone, e.g. (0.0, -77.0), still yields a LatLng.
    val driver = if (state.driverLat != 0.0 || state.driverLng != 0.0) LatLng(state.driverLat, state.driverLng) else null
    val towardsPickup = state.phase == TripPhase.OFFER || state.phase == TripPhase.ACCEPTED || state.phase == TripPhase.EN_ROUTE
    Column(Modifier.fillMaxSize()) {
        // OFFER, ACCEPTED and EN_ROUTE draw the leg to the pickup, and PICKED_UP and IN_PROGRESS
        // the leg to the destination. OFFER and ACCEPTED use the overview mode, and every later
        // phase uses driving. The weight gives the map all the height the action column leaves.
        TripRouteMap(
            driver = driver,
            bearing = state.driverBearing,
            pickup = LatLng(trip.latInicio, trip.lngInicio),
            dropoff = LatLng(trip.latDestino, trip.lngDestino),
            leg = if (towardsPickup) OrderRouteState.TO_PICKUP else OrderRouteState.TO_DESTINATION,
            travelMode = if (state.phase == TripPhase.OFFER || state.phase == TripPhase.ACCEPTED) TravelMode.OVERVIEW else TravelMode.DRIVING,
            iconKey = state.driver.mobilityType,
            modifier = Modifier.fillMaxWidth().weight(1f),
        )
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(phaseTitle(state.phase), fontWeight = FontWeight.Bold, color = ColorPalette.textPrimary)
            // OFFER and ACCEPTED get the offer controls with the accept, reject, timeout and
            // en-route handlers. IN_PROGRESS gets its own block. EN_ROUTE and PICKED_UP fall to
            // the else branch, which passes the phase's ordinal, the stepLabel text and the four
            // step handlers.
            when (state.phase) {
                TripPhase.OFFER, TripPhase.ACCEPTED -> ActionContentLambda(
                    4, state.phase, trip, state.isProcessing,
                    viewModel::onAcceptRequest, viewModel::onRejectRequest, viewModel::onRequestTimedOut, viewModel::onEnRouteToPickup,
                )()
                // The last step is the complete-trip button (A0.a_2 branch 13).
                TripPhase.IN_PROGRESS -> a_2(13, viewModel).invoke(currentComposer, 0)
                else -> ActionContentLambda(
                    state.phase.ordinal, state.phase, stepLabel(state.phase), state.isProcessing,
                    viewModel::onEnRouteToPickup, viewModel::onPickedUp, viewModel::onStartTrip, viewModel::onCompleteTrip,
                )()
            }
        }
    }
}

// Pending approval or suspended: the driver and why there is nothing more to do.
@Composable
private fun AccountContent(driver: StatusContentLambda, message: String) {
    // The driver's status block comes first, then the message explaining why nothing more can be
    // done.
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        driver()
        Text(message, color = ColorPalette.textSecondary)
    }
}

// A message with one way on (no connection, an error).
@Composable
private fun Notice(message: String, action: String, onAction: () -> Unit) {
    // The message and its single button are centred both ways in the available space.
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(message, color = ColorPalette.textPrimary)
        Spacer(Modifier.height(12.dp))
        Button(onClick = onAction) { Text(action) }
    }
}

/**
 * The when has no else, so adding a TripPhase value stops compilation until it is given a title
 * here.
 */
private fun phaseTitle(phase: TripPhase): String = when (phase) {
    TripPhase.OFFER -> "Nueva solicitud"
    TripPhase.ACCEPTED -> "Solicitud aceptada"
    TripPhase.EN_ROUTE -> "En camino al recojo"
    TripPhase.PICKED_UP -> "Pasajero recogido"
    TripPhase.IN_PROGRESS -> "Viaje en curso"
}

/**
 * The button text for a step phase: EN_ROUTE gives "PASAJERO RECOGIDO". Every phase not listed,
 * OFFER and IN_PROGRESS included, falls to "FINALIZAR VIAJE".
 */
private fun stepLabel(phase: TripPhase): String = when (phase) {
    TripPhase.ACCEPTED -> "VOY AL RECOJO"
    TripPhase.EN_ROUTE -> "PASAJERO RECOGIDO"
    TripPhase.PICKED_UP -> "INICIAR VIAJE"
    else -> "FINALIZAR VIAJE"
}
