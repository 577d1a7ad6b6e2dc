package pe.gartarex.driver

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.LoggedEvent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import pe.gartarex.driver.data.location.LocationTrackingService
import stubs.server.AccountState

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class HomeTest {
    @get:Rule val app = AppRule()
    /**
     * A getter, so each use reads the shadow of the current test's application. nextStartedService
     * and nextStartedActivity pop the recorded starts, so each assertion consumes one.
     */
    private val application get() = shadowOf(RuntimeEnvironment.getApplication())

    // From the login screen (the app opened on it, or the session ended).
    private fun openHome(email: String, password: String, shown: String = "PONERME DISPONIBLE") {
        // After signOut the scenario it launched already shows the login, so no second launch
        // happens.
        if (app.scenario == null) app.launch()
        app.logIn(email, password)
        app.waitForText(shown)
    }

    // The session ends in the backend: the reopened app's first call answers 401 and leads to the login.
    private fun signOut(email: String) {
        app.standIns.backend.revokeTokens(email)
        app.launch()
        app.waitForText("Ingresar")
    }

    /**
     * Granted on the application shadow before login, so tracking can start once the driver goes
     * online.
     */
    private fun grantLocation() =
        application.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun tap(text: String) = app.compose.onNodeWithText(text).performClick()

    /**
     * The first account shows its goal progress and stats. The pending and suspended accounts show
     * only their message, and each openHome wait text proves which home opened.
     */
    @Test fun eachSeededAccountOpensOnItsState() {
        openHome(ANA, "ana12345", "14% de la meta")
        listOf("Ana Quispe Rojas", "No disponible", "4.8", "215", "2h 15m", "S/ 11.90", "PONERME DISPONIBLE")
            .forEach { app.compose.onNodeWithText(it).assertExists() }

        signOut(ANA)
        openHome("carla.mendoza@gartarex.test", "carla12345", "Tu cuenta está pendiente de aprobación. Te avisaremos cuando puedas empezar.")
        signOut("carla.mendoza@gartarex.test")
        openHome("diego.salas@gartarex.test", "diego12345", "Tu cuenta está suspendida: no puedes recibir solicitudes por ahora.")
    }

    @Test fun goingOnlineSetsTheStatusLogsItAndStartsTrackingAndGoingOfflineStopsIt() {
        grantLocation()
        openHome(ANA, "ana12345")
        // Drops the events logged during login, so the list checked below holds only the two
        // status changes.
        FirebaseAnalytics.clearLoggedEvents()

        tap("PONERME DISPONIBLE")
        app.waitForText("DEJAR DE ESTAR DISPONIBLE")
        assertEquals("DISPONIBLE", app.standIns.backend.driver(ANA).status)
        // Consumes the start recorded when going online, so the stop asserted below is the next
        // one in the queue.
        assertEquals(LocationTrackingService::class.java.name, application.nextStartedService.component?.className)

        tap("DEJAR DE ESTAR DISPONIBLE")
        app.waitForText("PONERME DISPONIBLE")
        assertEquals("NO_DISPONIBLE", app.standIns.backend.driver(ANA).status)
        assertEquals(LocationTrackingService.ACTION_STOP, application.nextStartedService.action)
        // Exactly these two events, in this order, each carrying the status sent to the backend.
        assertEquals(
            listOf("DISPONIBLE", "NO_DISPONIBLE").map { LoggedEvent("driver_status_change", mapOf("driver_status" to it)) },
            FirebaseAnalytics.loggedEvents,
        )
    }

    @Test fun theCityShownIsTheZoneHoldingTheDriversPosition() {
        grantLocation()
        openHome(ANA, "ana12345")
        tap("PONERME DISPONIBLE")
        app.waitForText("DEJAR DE ESTAR DISPONIBLE")

        // Android starts the tracking service that home asked for; it passes the device's positions on.
        Robolectric.buildService(LocationTrackingService::class.java, application.nextStartedService).create().startCommand(0, 1)
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // Waits until the service has asked for GPS updates; a fix simulated before that reaches
        // no listener.
        app.compose.waitUntil { manager.getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = -12.0464
            longitude = -77.0300
            time = System.currentTimeMillis()
        })
        app.waitForText("Ciudad: Lima Centro")
    }

    @Test fun aCallAnsweredWith401EndsTheSessionAndStopsTracking() {
        grantLocation()
        openHome(ANA, "ana12345")
        tap("PONERME DISPONIBLE")
        app.waitForText("DEJAR DE ESTAR DISPONIBLE")
        // Going online starts the service with no action; only the stop carries ACTION_STOP.
        assertEquals(null, application.nextStartedService.action)

        // The next call the app makes, from the tap below, is answered with 401.
        app.standIns.backend.revokeTokens(ANA)
        tap("DEJAR DE ESTAR DISPONIBLE")
        app.waitForText("Ingresar")
        // The app stops tracking as it returns to login, and the relaunch shows that the ended
        // session stays ended.
        assertEquals(LocationTrackingService.ACTION_STOP, application.nextStartedService.action)
        app.launch()
        app.waitForText("Ingresar")
    }

    @Test fun aRefusedCallShowsItsMessageAndALostConnectionTheOfflineState() {
        grantLocation()
        openHome(ANA, "ana12345")
        app.standIns.backend.setAccountState(ANA, AccountState.SUSPENDIDO)
        tap("PONERME DISPONIBLE")
        // A toast is not a semantics node, so the condition idles Compose itself and reads the
        // latest toast text.
        app.compose.waitUntil(10_000) {
            app.compose.waitForIdle()
            ShadowToast.getTextOfLatestToast() == "Tu cuenta no está habilitada para brindar servicio"
        }

        app.standIns.backend.close()
        tap("PONERME DISPONIBLE")
        app.waitForText("Sin conexión a internet")
    }

    @Test fun theSetupDialogsBatteryButtonOpensTheBatterySettings() {
        openHome(ANA, "ana12345")
        tap("Configura tu celular")
        tap("Abrir batería")
        // Pops the one activity start the button made.
        val intent = application.nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, intent.action)
        // The intent targets this app's own package.
        assertEquals("package:pe.gartarex.driver", intent.dataString)
    }

    private companion object {
        const val ANA = "ana.quispe@gartarex.test"
    }
}
