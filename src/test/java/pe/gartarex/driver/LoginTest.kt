package pe.gartarex.driver

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.driver.DriverSecureStore
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LoginTest {
    @get:Rule val app = AppRule()

    /** Waits for a text shown inside a longer one (the error panels put a sign before the message). */
    private fun waitForPart(text: String) =
        app.compose.waitUntil(10_000) { app.compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Null when no token is stored, which the failure test requires.
     */
    private fun token() = DriverSecureStore(ApplicationProvider.getApplicationContext()).prefs.getString("auth_token", null)

    @Test fun seededDriverLogsInToTheMainScreenWithTheTokenStored() {
        // Cleared before launch, so any login event found comes from this run.
        FirebaseAnalytics.clearLoggedEvents()
        app.launch()
        app.logIn("ana.quispe@gartarex.test", "ana12345")
        // Inicio appears only past login, so finding it proves the login succeeded.
        app.waitForText("Inicio")

        assertNotNull(token())
        assertTrue(FirebaseAnalytics.loggedEvents.any { it.name == "login" })
    }

    @Test fun wrongPasswordAndUnknownEmailShowTheirErrorsAndStayOnLogin() {
        app.launch()
        app.logIn("ana.quispe@gartarex.test", "wrong-password")
        waitForPart("Credenciales incorrectas")
        // The refused login leaves the password field empty.
        app.compose.onNodeWithText("Contraseña")
            .assert(SemanticsMatcher.expectValue(SemanticsProperties.EditableText, AnnotatedString("")))

        // Replaces the email, then logIn with an empty email appends nothing to it and types the
        // password again.
        app.compose.onNodeWithText("Correo electrónico").performTextReplacement("nadie@gartarex.test")
        app.logIn("", "ana12345")
        waitForPart("No se encontró la cuenta")

        // The unknown email also stays on login with no token stored.
        assertTrue(app.compose.onAllNodesWithText("Inicio").fetchSemanticsNodes().isEmpty())
        assertNull(token())
    }

    @Test fun forgotPasswordSendsTheMailAndTheTemporaryPasswordLogsIn() {
        val email = "bruno.flores@gartarex.test"
        app.launch()
        app.compose.onNodeWithText("Correo electrónico").performTextInput(email)
        // Robolectric loops forever on a dialog holding a text field when the window is wider than
        // 320dp (robolectric/robolectric#8460): the dialog opens on a 320dp-wide window.
        RuntimeEnvironment.setQualifiers("w320dp-h891dp-xxhdpi")
        app.compose.onNodeWithText("¿Olvidaste tu contraseña?").performClick()
        app.waitForText("Recuperar contraseña")
        // An unknown email shows the error in the dialog, which stays open for another try.
        app.compose.onNodeWithText("Tu correo").performTextReplacement("nadie@gartarex.test")
        app.compose.onNodeWithText("Enviar").performClick()
        waitForPart("No se encontró la cuenta")
        app.compose.onNodeWithText("Tu correo").performTextReplacement(email)
        app.compose.onNodeWithText("Enviar").performClick()
        // The retry with a known email ends in the sent confirmation instead of the error.
        app.waitForText("Correo enviado")
        app.compose.onNodeWithText("Entendido").performClick()
        app.compose.waitForIdle()

        val temporary = app.standIns.backend.driver(email).password
        assertTrue(temporary != "bruno12345")
        // The email field still holds the address typed before the dialog, so only the password is
        // typed.
        app.logIn("", temporary)
        app.waitForText("Inicio")
    }
}
