package app.ui.screens

import A0.a_2
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.jobs.CountdownJob
import app.home.jobs.DashedBorderDrawer
import app.model.DriverProfile
import app.model.ServiceRequest
import app.model.TripPhase
import app.ui.theme.ColorPalette
import java.util.Locale

/** The pieces of the home screen: the driver, the stats rows, the trip offer and the trip's steps. */
object ScreenComposables {

    /** Seconds the driver has to answer an offer before it is rejected as timed out. */
    const val OFFER_TIMEOUT_SECONDS = 30

    /**
     * The trip's next step as one button labelled [label]: on the way to the pickup (ACCEPTED),
     * picked up (EN_ROUTE), start (PICKED_UP) or complete (IN_PROGRESS); a spinner while [processing].
     */
    @Composable
    fun TripActions(
        phase: TripPhase,
        label: String,
        processing: Boolean,
        onEnRoute: () -> Unit,
        onPickedUp: () -> Unit,
        onStart: () -> Unit,
        onComplete: () -> Unit,
    ) {
        val action = when (phase) {
            TripPhase.ACCEPTED -> onEnRoute
            TripPhase.EN_ROUTE -> onPickedUp
            TripPhase.PICKED_UP -> onStart
            else -> onComplete
        }
        Button(
            onClick = action,
            enabled = !processing,
            modifier = Modifier.fillMaxWidth().height(52.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.primary),
        ) {
            if (processing) {
                CircularProgressIndicator(Modifier.size(20.dp), color = ColorPalette.buttonSpinner, strokeWidth = 2.dp)
            } else {
                Text(label, fontWeight = FontWeight.Bold)
            }
        }
    }

    /**
     * The request: service, origin and destination, fare, passenger and the vehicle. As an offer
     * (OFFER) it counts down and can be accepted or rejected; once accepted (ACCEPTED) the driver
     * sets off to the pickup.
     */
    @Composable
    fun RequestActions(
        request: ServiceRequest,
        phase: TripPhase,
        processing: Boolean,
        onAccept: () -> Unit,
        onReject: () -> Unit,
        onTimeOut: () -> Unit,
        onEnRoute: () -> Unit,
    ) {
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The vehicle icon of the service (A0.a_2 branch 12).
                    a_2(12, request.typeServicio).invoke(currentComposer, 0)
                    Spacer(Modifier.width(8.dp))
                    Text(request.typeServicio, fontWeight = FontWeight.Bold, color = ColorPalette.textPrimary)
                }
                Spacer(Modifier.height(12.dp))
                Row {
                    Canvas(Modifier.width(12.dp).height(40.dp), onDraw = DashedBorderDrawer.DASHED)
                    Spacer(Modifier.width(8.dp))
                    Column {
                        LabeledText("Origen", request.lugarInicio)
                        LabeledText("Destino", request.lugarDestino)
                    }
                }
                Spacer(Modifier.height(8.dp))
                LabeledValue("Tarifa", String.format(Locale.US, "S/ %.2f", request.cobroTotal))
                request.pasajero?.let { LabeledValue("Pasajero", it.fullName()) }
                Spacer(Modifier.height(12.dp))
                if (phase == TripPhase.OFFER) {
                    OfferAnswer(request, processing, onAccept, onReject, onTimeOut)
                } else {
                    TripActions(phase, "VOY AL RECOJO", processing, onEnRoute, onEnRoute, onEnRoute, onEnRoute)
                }
            }
        }
    }

    // The offer's countdown (one per request) and its two answers.
    @Composable
    private fun OfferAnswer(
        request: ServiceRequest,
        processing: Boolean,
        onAccept: () -> Unit,
        onReject: () -> Unit,
        onTimeOut: () -> Unit,
    ) {
        val seconds = remember(request.id) { mutableIntStateOf(OFFER_TIMEOUT_SECONDS) }
        val timedOut = remember(request.id) { mutableStateOf(false) }
        LaunchedEffect(request.id) { CountdownJob(false, seconds, timedOut, onTimeOut) }
        Text("Responde en ${seconds.intValue} s", color = ColorPalette.textSecondary, fontSize = 13.sp)
        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedButton(onClick = onReject, enabled = !processing, modifier = Modifier.weight(1f)) {
                Text("Rechazar")
            }
            Button(
                onClick = onAccept,
                enabled = !processing,
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.success),
            ) {
                Text("Aceptar", fontWeight = FontWeight.Bold)
            }
        }
    }

    /** The driver's header: name, vehicle and rating. */
    @Composable
    fun DriverContent(profile: DriverProfile) {
        Column {
            Text(profile.fullName(), fontSize = 20.sp, fontWeight = FontWeight.Bold, color = ColorPalette.textPrimary)
            val vehicle = listOf(profile.mobilityType, profile.vehicleBrand, profile.vehiclePlate).filter { it.isNotBlank() }
            if (vehicle.isNotEmpty()) {
                Text(vehicle.joinToString(" · "), color = ColorPalette.textSecondary)
            }
        }
    }

    /** The driver in one line, for the states without stats. */
    @Composable
    fun DriverSummary(profile: DriverProfile) {
        Text(profile.fullName(), fontWeight = FontWeight.SemiBold, color = ColorPalette.textPrimary)
    }

    /** A label over its text. */
    @Composable
    fun LabeledText(label: String, text: String) {
        Column(Modifier.padding(vertical = 2.dp)) {
            Text(label, fontSize = 12.sp, color = ColorPalette.textTertiary)
            Text(text, color = ColorPalette.textPrimary)
        }
    }

    /** A label and its value on one row. */
    @Composable
    fun LabeledValue(label: String, value: String) {
        Row(Modifier.fillMaxWidth().padding(vertical = 2.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(label, color = ColorPalette.textSecondary)
            Text(value, fontWeight = FontWeight.SemiBold, color = ColorPalette.textPrimary)
        }
    }
}
