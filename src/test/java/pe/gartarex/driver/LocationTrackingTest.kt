package pe.gartarex.driver

import android.Manifest
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import pe.gartarex.driver.data.location.LocationTrackingService
import stubs.server.Place
import stubs.server.Position

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LocationTrackingTest {
    @get:Rule val app = AppRule()

    private val ana = "ana.quispe@gartarex.test"
    private val backend get() = app.standIns.backend
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * The one live service, which deliverTrackingIntents reuses for every start; null means the
     * next start creates a new one.
     */
    private var tracking: ServiceController<LocationTrackingService>? = null
    /**
     * Counts up across all starts, so each startCommand gets a new id.
     */
    private var startId = 0

    @After fun stopTracking() {
        // Ends a service a test left running.
        tracking?.destroy()
    }

    /** Gives the tracking service the intents the app started it with, as Android would. */
    private fun deliverTrackingIntents() {
        while (true) {
            // Pops starts until none are left; starts of other services are dropped.
            val intent = shadowOf(context).nextStartedService ?: break
            if (intent.component?.className != LocationTrackingService::class.java.name) continue
            val controller = tracking
                ?: Robolectric.buildService(LocationTrackingService::class.java, intent).create().also { tracking = it }
            controller.withIntent(intent).startCommand(0, ++startId)
        }
    }

    /** Feeds the device's fix (each round again, as a GPS repeats it) until [sent] shows it at the backend. */
    private fun feed(lat: Double, lng: Double, sent: () -> Position?) {
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            accuracy = 5f
            time = System.currentTimeMillis()
        }
        val locations = shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // Re-sends the fix on every poll because a fix sent before the service listens is lost.
        // The loop ends only once the backend holds exactly lat and lng.
        app.compose.waitUntil(10_000) {
            locations.simulateLocation(fix)
            // Runs the callbacks the fix posted to the main looper before the backend is checked.
            shadowOf(Looper.getMainLooper()).idle()
            sent()?.let { it.lat == lat && it.lng == lng } == true
        }
    }

    @Test fun sendsThePositionsOnlineAndDuringAnAcceptedTripAndStopsOnTheStopAction() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        app.launch()
        app.logIn(ana, "ana12345")
        app.waitForText("PONERME DISPONIBLE")
        app.compose.onNodeWithText("PONERME DISPONIBLE").performClick()
        app.waitForText("DEJAR DE ESTAR DISPONIBLE")
        deliverTrackingIntents()
        // Two distinct points, so the second wait proves that a later fix replaced the first.
        feed(-12.0464, -77.0428) { backend.driver(ana).position }
        feed(-12.0470, -77.0420) { backend.driver(ana).position }

        app.compose.onNodeWithText("DEJAR DE ESTAR DISPONIBLE").performClick()
        app.waitForText("PONERME DISPONIBLE")
        deliverTrackingIntents()
        // The stop intent makes the service stop itself. It is then destroyed and forgotten, so
        // the trip's start builds a new one.
        assertTrue(shadowOf(tracking!!.get()).isStoppedBySelf)
        tracking!!.destroy()
        tracking = null

        // The push offers the trip on home; accepting it makes the app start tracking again, with
        // positions now reported on the trip.
        val trip = app.standIns.push.requestTrip(
            ana, Place("Plaza San Martín", -12.0513, -77.0347), Place("Parque Kennedy", -12.1211, -77.0297),
        )
        app.waitForText("Aceptar")
        app.compose.onNodeWithText("Aceptar").performClick()
        app.waitForText("Solicitud aceptada")
        deliverTrackingIntents()
        feed(-12.0480, -77.0400) { backend.request(trip.id).position }
        feed(-12.0490, -77.0380) { backend.request(trip.id).position }

        // Killed and restarted by the system (a null intent), it takes the trip back from the trip prefs.
        tracking!!.destroy()
        tracking = Robolectric.buildService(LocationTrackingService::class.java).create()
        // A system restart passes a null intent with START_FLAG_RETRY, and START_STICKY asks
        // Android to restart the service again later.
        assertEquals(Service.START_STICKY, tracking!!.get().onStartCommand(null, Service.START_FLAG_RETRY, 1))
        // The fix must reach the same trip, which shows the trip was restored without any intent.
        feed(-12.0500, -77.0360) { backend.request(trip.id).position }
    }

    @Test fun stopsItselfWithoutTheLocationPermission() {
        val start = Intent(context, LocationTrackingService::class.java)
        tracking = Robolectric.buildService(LocationTrackingService::class.java, start).create()
        // START_NOT_STICKY means Android should not recreate the service, and the shadow records
        // that it stopped itself.
        assertEquals(Service.START_NOT_STICKY, tracking!!.get().onStartCommand(start, 0, 1))
        assertTrue(shadowOf(tracking!!.get()).isStoppedBySelf)
    }
}
