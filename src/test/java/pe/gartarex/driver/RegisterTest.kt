package pe.gartarex.driver

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.driver.DriverSecureStore
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.AccountState

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RegisterTest {
    @get:Rule val app = AppRule()

    /**
     * Matches by substring, so a longer sentence holding the words passes. It waits up to 10 s for
     * at least one node and fails the test if none appears.
     */
    private fun waitForPart(text: String) =
        app.compose.waitUntil(10_000) { app.compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Scrolls first, so a field below the visible part of the form can still take input.
     */
    private fun type(label: String, text: String) = app.compose.onNodeWithText(label).performScrollTo().performTextInput(text)

    /**
     * Checks the field's EditableText, which is its current text after the form's filtering, not
     * its label. The AnnotatedString must match exactly, so "" checks for an empty field.
     */
    private fun assertField(label: String, text: String) = app.compose.onNodeWithText(label)
        .assert(SemanticsMatcher.expectValue(SemanticsProperties.EditableText, AnnotatedString(text)))

    /**
     * Opens the vehicle-type chooser, then taps the option by its text. waitForIdle lets the form
     * recompose for the chosen type before the next step.
     */
    private fun pickVehicle(name: String) {
        app.compose.onNodeWithText("Tipo de vehículo").performScrollTo().performClick()
        app.compose.onNodeWithText(name).performClick()
        app.compose.waitForIdle()
    }

    /** Opens "Regístrate" and fills the form; the plate is typed in lower case. */
    private fun fillForm(email: String) {
        app.launch()
        app.compose.onNodeWithText("Regístrate").performClick()
        app.waitForText("Nombres")
        type("Nombres", "Marta")
        type("Apellidos", "Lazo Ríos")
        // The letter is there on purpose: the tests expect the field and the backend to hold
        // 44712058.
        type("DNI", "4471a2058")
        type("Celular", "999888777")
        type("Correo electrónico", email)
        type("Contraseña", "marta123")
        app.waitForText("Toca para elegir tu vehículo")
        pickVehicle("Moto")
        // The tests expect this to end up as MT-4521 in both the field and the backend.
        type("Placa", "mt-4521")
    }

    private fun submit() = app.compose.onNodeWithText("Registrar").performScrollTo().performClick()

    @Test fun newDriverRegistersPendingAndTheStandInAccountLogsIn() {
        val email = "marta.lazo@gartarex.test"
        fillForm(email)
        submit()
        app.waitForText("¡Cuenta creada!")
        waitForPart("pendiente de aprobación")

        val stored = app.standIns.backend.driver(email)
        assertEquals(AccountState.PENDIENTE, stored.state)
        assertEquals("marta123", stored.password)
        // Worked example: the typed 4471a2058 loses its letter and is stored as 44712058.
        assertEquals("44712058", stored.dni)
        // The option labelled Moto is stored as MOTO.
        assertEquals("MOTO", stored.tipoMovilidad)
        assertEquals("MT-4521", stored.placa)

        app.compose.onNodeWithText("Entendido").performClick()
        app.waitForText("Inicio")

        // A new start without the session: the stored password logs in to the pending state.
        DriverSecureStore(ApplicationProvider.getApplicationContext()).prefs.edit().clear().commit()
        app.launch()
        app.logIn(email, "marta123")
        waitForPart("pendiente de aprobación")
    }

    /**
     * Bicicleta clears the plate: the MT-4521 typed for Moto must be gone once that type is
     * picked.
     */
    @Test fun formKeepsDigitsInDniAndAnUpperCasePlateOnlyForTypesThatNeedOne() {
        fillForm("rules@gartarex.test")
        assertField("DNI", "44712058")
        assertField("Placa", "MT-4521")
        pickVehicle("Bicicleta")
        assertField("Placa", "")
    }

    @Test fun aRefusalShowsTheServerMessageAndTheFormCanBeSentAgain() {
        fillForm("ana.quispe@gartarex.test")
        submit()
        waitForPart("El email ya está registrado")

        // Replaces the address instead of appending to it; the other fields are not typed again,
        // so the second submit also shows they were kept.
        app.compose.onNodeWithText("Correo electrónico").performScrollTo().performTextReplacement("ana.quispe2@gartarex.test")
        submit()
        app.waitForText("¡Cuenta creada!")
    }
}
