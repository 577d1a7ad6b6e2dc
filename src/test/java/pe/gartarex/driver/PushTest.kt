package pe.gartarex.driver

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.driver.DriverSecureStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Place

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PushTest {
    @get:Rule val app = AppRule()

    private val ana = "ana.quispe@gartarex.test"
    private val bruno = "bruno.flores@gartarex.test"
    private val suspended = "Tu cuenta está suspendida: no puedes recibir solicitudes por ahora."
    private val backend get() = app.standIns.backend
    private val push get() = app.standIns.push
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Logs in, waits for home to show [home], then until the app has registered this device's push token. */
    private fun logIn(email: String, password: String, home: String = "PONERME DISPONIBLE") {
        app.logIn(email, password)
        app.waitForText(home)
        app.compose.waitUntil(10_000) {
            DriverSecureStore(context).prefs.getString("last_fcm_token", "") == push.deviceToken
        }
    }

    /**
     * One title per posted notification, or null for a notification without a title extra.
     */
    private fun notificationTitles(): List<String?> =
        shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) }

    @Test fun registersThePushTokenAfterLoginOnlyOnceAndANewTokenWhenItComes() {
        app.launch()
        logIn(ana, "ana12345")
        assertEquals(push.deviceToken, backend.driver(ana).fcmToken)

        // A relaunch with the stored session must not send the token again, so the PUT count stays
        // at one.
        app.launch()
        app.waitForText("PONERME DISPONIBLE")
        assertEquals(1, backend.calls("PUT conductor/fcm-token"))

        // The app must pass the renewed token on to the backend without a relaunch.
        val renewed = push.renewToken()
        app.compose.waitUntil(10_000) { backend.driver(ana).fcmToken == renewed }
    }

    @Test fun aNewRequestIsOfferedOnHome() {
        app.launch()
        logIn(ana, "ana12345")
        // The trip shows on home and also posts a notification whose title starts with the same
        // words.
        push.requestTrip(ana, Place("Plaza San Martín", -12.0513, -77.0347), Place("Parque Kennedy", -12.1211, -77.0297))
        app.waitForText("Nueva solicitud")
        app.waitForText("Aceptar")
        assertTrue(notificationTitles().any { it!!.startsWith("Nueva solicitud") })
    }

    @Test fun suspensionAndReenablingChangeHome() {
        app.launch()
        logIn(ana, "ana12345")
        // Each push method returns a Boolean, which the tests require to be true before checking
        // the screen.
        assertTrue(push.suspend(ana))
        app.waitForText(suspended)
        assertTrue(push.reenable(ana))
        app.waitForText("PONERME DISPONIBLE")
    }

    // A state that the profile brought at login changes by push too.
    @Test fun approvalOfAnAccountPendingAtLoginChangesHome() {
        app.launch()
        // This account is pending at login, so the wait is for the pending message, not the duty
        // button.
        logIn("carla.mendoza@gartarex.test", "carla12345", "Tu cuenta está pendiente de aprobación. Te avisaremos cuando puedas empezar.")
        assertTrue(push.enable("carla.mendoza@gartarex.test"))
        app.waitForText("PONERME DISPONIBLE")
    }

    @Test fun reenablingAnAccountSuspendedAtLoginChangesHome() {
        app.launch()
        logIn("diego.salas@gartarex.test", "diego12345", suspended)
        assertTrue(push.reenable("diego.salas@gartarex.test"))
        app.waitForText("PONERME DISPONIBLE")
    }

    // Disabling a suspended account cancels the offer side, which must not make the driver free.
    @Test fun disablingASuspendedAccountKeepsItSuspended() {
        app.launch()
        logIn("diego.salas@gartarex.test", "diego12345", suspended)
        // Idling first lets the push be handled, so the message check below comes after the
        // disable.
        assertTrue(push.disable("diego.salas@gartarex.test"))
        app.compose.waitForIdle()
        app.waitForText(suspended)
        // No duty button may appear: the disable must not turn the suspension into the free state.
        assertTrue(app.compose.onAllNodesWithText("PONERME DISPONIBLE").fetchSemanticsNodes().isEmpty())
    }

    @Test fun aForcedLogoutReturnsToLogin() {
        app.launch()
        logIn(ana, "ana12345")
        assertTrue(push.forceLogout(ana))
        app.waitForText("Ingresar")
    }

    @Test fun anAdminMessageIsNotifiedWithItsTitle() {
        app.launch()
        logIn(ana, "ana12345")
        // Only the title is checked; the body is never read from the notification.
        assertTrue(push.sendMessage(ana, "Mantenimiento", "El sistema se detiene a las 23:00."))
        assertTrue("Mantenimiento" in notificationTitles())
    }

    // The suspension seen before a logout must not swallow the next driver's (home follows its changes).
    @Test fun aSuspensionBeforeALogoutDoesNotHideTheNextOne() {
        app.launch()
        logIn(ana, "ana12345")
        // This suspend's result is not checked; only its effect on home is awaited.
        push.suspend(ana)
        app.waitForText(suspended)
        app.compose.onNodeWithText("Perfil").performClick()
        app.compose.onNodeWithText("Cerrar sesión").performClick()
        // Confirms in the dialog, whose button shares its text with the profile's.
        app.compose.onNode(hasText("Cerrar sesión") and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        app.waitForText("Ingresar")

        // A second driver in the same process, whose suspension must show even though the previous
        // driver's suspension was already shown.
        logIn(bruno, "bruno12345")
        assertTrue(push.suspend(bruno))
        app.waitForText(suspended)
    }
}
