package pe.gartarex.driver

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import pe.gartarex.driver.presentation.main.MainActivityCompose
import stubs.keystore.AndroidKeyStoreProvider
import stubs.server.StandIns

/**
 * Runs the app as Android would, with Robolectric as its host: the stand-ins of stubs/server on
 * 127.0.0.1 (the base-URL settings point at them), the keystore stand-in installed, and
 * MainActivityCompose launched on demand.
 */
class AppRule : TestRule {
    /**
     * Created empty: no activity is tied to it, so it works on whatever activity launch starts.
     */
    val compose: ComposeTestRule = createEmptyComposeRule()
    lateinit var standIns: StandIns
    /**
     * Null until the first launch. Each launch replaces it, and the finally block closes whatever
     * is left.
     */
    var scenario: ActivityScenario<MainActivityCompose>? = null

    override fun apply(base: Statement, description: Description): Statement =
        compose.apply(object : Statement() {
            override fun evaluate() {
                AndroidKeyStoreProvider.install()
                standIns = StandIns()
                try {
                    base.evaluate()
                } finally {
                    scenario?.close()
                    standIns.close()
                    // Runs the tasks the closes left queued on the main looper before the
                    // statement returns.
                    shadowOf(Looper.getMainLooper()).idle()
                }
            }
        }, description)

    fun launch() {
        // Closing the previous scenario first keeps a single activity running; HomeTest's signOut
        // relies on this to reopen the app.
        scenario?.close()
        scenario = ActivityScenario.launch(MainActivityCompose::class.java)
        compose.waitForIdle()
    }

    /**
     * Polls until at least one node shows exactly this text. waitUntil throws once timeoutMillis
     * passes without a match.
     */
    fun waitForText(text: String, timeoutMillis: Long = 10_000) =
        compose.waitUntil(timeoutMillis) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Types the credentials on the login screen and submits them. */
    fun logIn(email: String, password: String) {
        // Finds the fields by their label text, so the login screen must be showing.
        // performTextInput appends, so logIn("", password) keeps an email typed earlier.
        compose.onNodeWithText("Correo electrónico").performTextInput(email)
        compose.onNodeWithText("Contraseña").performTextInput(password)
        compose.onNodeWithText("Ingresar").performClick()
        compose.waitForIdle()
    }
}
