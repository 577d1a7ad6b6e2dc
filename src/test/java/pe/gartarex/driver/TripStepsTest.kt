package pe.gartarex.driver

import android.Manifest
import android.content.Context
import android.os.Looper
import android.os.VibratorManager
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Place
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TripStepsTest {
    @get:Rule val app = AppRule()
    private val backend get() = app.standIns.backend

    // Logged in as the approved driver and online, with the analytics of the login left behind.
    private fun goOnline() {
        // Granted before launch, so the app already holds these permissions when going online.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        app.launch()
        app.logIn(ANA, "ana12345")
        app.waitForText("PONERME DISPONIBLE")
        // Clearing here drops the login's events, so the first event left is driver_status_change
        // from going online.
        FirebaseAnalytics.clearLoggedEvents()
        tap("PONERME DISPONIBLE")
        app.waitForText("DEJAR DE ESTAR DISPONIBLE")
    }

    private fun tap(text: String) = app.compose.onNodeWithText(text).performClick()

    /**
     * Pairs each event name with its solicitud_id parameter, or null when the event has no params
     * or no such key. For example, the status change gives driver_status_change to null.
     */
    private fun events() = FirebaseAnalytics.loggedEvents.map { it.name to it.params?.get("solicitud_id") }

    @Test fun anAcceptedRequestGoesThroughEveryStepToCompleted() {
        goOnline()
        val trip = app.standIns.push.requestTrip(ANA, PLAZA, KENNEDY)
        app.waitForText("Nueva solicitud")
        // Locale.US keeps a decimal point in the fare, so a fare of 12.5 must appear as S/ 12.50.
        listOf("Plaza San Martín", "Parque Kennedy", "S/ %.2f".format(Locale.US, trip.fare), "Luis Torres")
            .forEach { app.compose.onNodeWithText(it).assertExists() }
        val vibrator = RuntimeEnvironment.getApplication().getSystemService(VibratorManager::class.java)!!.defaultVibrator
        // The pattern is a 0 ms wait, 250 ms of vibration, a 150 ms pause, then 250 ms more.
        assertArrayEquals(longArrayOf(0, 250, 150, 250), shadowOf(vibrator).pattern)

        // Each button moves the trip on in the backend, and home shows the phase it reached.
        listOf(
            Triple("Aceptar", "Solicitud aceptada", "ACEPTADA"),
            Triple("VOY AL RECOJO", "En camino al recojo", "EN_CAMINO_RECOJO"),
            Triple("PASAJERO RECOGIDO", "Pasajero recogido", "RECOGIDO"),
            Triple("INICIAR VIAJE", "Viaje en curso", "EN_CURSO"),
            Triple("FINALIZAR VIAJE", "DEJAR DE ESTAR DISPONIBLE", "FINALIZADA"),
        ).forEach { (button, shown, status) ->
            tap(button)
            // Each step waits for its home text before reading the backend. The last step ends
            // back on the online screen with status FINALIZADA.
            app.waitForText(shown)
            // The button text is the failure message, so a wrong status names the step that
            // failed.
            assertEquals(button, status, backend.request(trip.id).status)
        }
        // The list must match exactly. Only accept, start and finish log an event with the trip
        // id, so any extra event from the middle steps would fail this check.
        assertEquals(
            listOf("driver_status_change" to null, "trip_accepted" to trip.id, "trip_started" to trip.id, "trip_finished" to trip.id),
            events(),
        )
        val savedTrip = RuntimeEnvironment.getApplication().getSharedPreferences("fleetapp_driver_trip_prefs", Context.MODE_PRIVATE)
        // The assertion requires the finished trip's id to be gone from the trip preferences.
        assertFalse(savedTrip.contains("solicitud_id"))
    }

    @Test fun aRejectedRequestAndATimedOutOneLeaveTheDriverFree() {
        goOnline()
        val rejected = app.standIns.push.requestTrip(ANA, PLAZA, KENNEDY)
        app.waitForText("Nueva solicitud")
        tap("Rechazar")
        app.waitForText("DEJAR DE ESTAR DISPONIBLE")
        assertEquals("RECHAZADA", backend.request(rejected.id).status)

        // The next one is found by the 30 s refresh; its 30 s countdown then runs out.
        val unanswered = backend.createRequest(ANA, KENNEDY, PLAZA)
        // Running the main looper 30 s ahead lets the periodic refresh find a request that was
        // created in the backend rather than pushed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        app.waitForText("Nueva solicitud")
        // This advances the Compose test clock, not the looper, by 30 s so the request's countdown
        // runs out.
        app.compose.mainClock.advanceTimeBy(30_000)
        app.waitForText("DEJAR DE ESTAR DISPONIBLE")
        assertEquals("RECHAZADA", backend.request(unanswered.id).status)
        // drop(1) skips the status change from going online. Rejecting and timing out both leave
        // RECHAZADA in the backend, but each logs its own event.
        assertEquals(listOf("trip_rejected" to rejected.id, "trip_timed_out" to unanswered.id), events().drop(1))
    }

    private companion object {
        const val ANA = "ana.quispe@gartarex.test"
        val PLAZA = Place("Plaza San Martín", -12.0515, -77.0346)
        val KENNEDY = Place("Parque Kennedy", -12.1211, -77.0297)
    }
}
