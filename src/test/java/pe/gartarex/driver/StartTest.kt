/*
 * Checks which screen the app opens on: the login screen with no stored session, and the main
 * screen once a login has stored one. The second launch in the same test relies on that session
 * surviving the relaunch.
 */
package pe.gartarex.driver

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartTest {
    @get:Rule val app = AppRule()

    @Test fun opensOnLoginWithoutASessionAndOnTheMainScreenWithOne() {
        app.launch()
        app.compose.onNodeWithText("Ingresar").assertIsDisplayed()

        app.logIn("ana.quispe@gartarex.test", "ana12345")
        app.waitForText("Inicio")

        // Launching again after the login should skip the login screen, so no node reading
        // Ingresar may remain.
        app.launch()
        app.waitForText("PONERME DISPONIBLE")
        assertTrue(app.compose.onAllNodesWithText("Ingresar").fetchSemanticsNodes().isEmpty())
    }
}
