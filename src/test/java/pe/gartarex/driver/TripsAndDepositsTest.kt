package pe.gartarex.driver

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TripsAndDepositsTest {
    @get:Rule val app = AppRule()

    private val upToDate = "Estás al día — sin saldo pendiente con Movira."

    @Test fun tripsTabListsThePeriodsTripsWithTheirTotals() {
        open("ana.quispe@gartarex.test", "ana12345", "Viajes")
        app.waitForText("3 viajes")
        // Driver's shares 11.90 + 8.07 + 8.50; the platform's 15% commission 2.10 + 1.43 + 1.50.
        listOf("S/ 28.47", "S/ 5.03", "Envío", "Mercado Central → Av. Brasil 1200", "·  Tarjeta", "S/ 8.07")
            .forEach { app.compose.onNodeWithText(it).performScrollTo() }
    }

    @Test fun historyListsASettlementTheStandInHolds() {
        open("ana.quispe@gartarex.test", "ana12345", "Viajes")
        app.waitForText("Ref: LIQ-0001")
        listOf("Veloria → Tú", "S/ 38.25", "Pagada").forEach { app.compose.onNodeWithText(it).performScrollTo() }
    }

    @Test fun requestingASettlementAddsOneAndChangesTheBalance() {
        open("ana.quispe@gartarex.test", "ana12345", "Depósitos")
        // Owed to the driver: her share of the Yape and card trips, 11.90 + 8.07, less the 1.50
        // commission of the cash trip.
        app.waitForText("S/ 18.47")
        app.compose.onNode(hasText("Solicitar liquidación") and hasClickAction()).performClick()
        app.compose.onNodeWithText("Confirmar").performClick()

        app.waitForText(upToDate)
        val payout = app.standIns.backend.settlements("ana.quispe@gartarex.test").first()
        assertEquals(listOf("GARTAREX_A_CONDUCTOR", 18.47, "PENDIENTE"), listOf(payout.tipo, payout.monto, payout.estado))
        tab("Viajes")
        app.waitForText("Ref: ${payout.referencia}")
        app.compose.onNodeWithText("Pendiente").performScrollTo()
    }

    @Test fun registeringADepositStoresItAndShowsItInTheHistory() {
        open("bruno.flores@gartarex.test", "bruno12345", "Viajes")
        app.waitForText("Ref: OP-884512")
        tab("Depósitos")
        openDepositDialog()
        app.compose.onNodeWithText("N° de referencia / operación").performTextInput("OP-990011")
        app.compose.onNodeWithText("Confirmar").performClick()

        // The amount field came filled with the debt: the commission of two cash trips, 3.00 + 1.80.
        app.waitForText(upToDate)
        val deposit = app.standIns.backend.settlements("bruno.flores@gartarex.test").first()
        assertEquals(listOf("CONDUCTOR_A_GARTAREX", 4.8, "OP-990011"), listOf(deposit.tipo, deposit.monto, deposit.referencia))
        // Back on the trips tab, kept since it was left, the history is read again.
        tab("Viajes")
        app.waitForText("Ref: OP-990011")
    }

    @Test fun aRefusedDepositShowsTheStandInsMessageAndStoresNothing() {
        open("bruno.flores@gartarex.test", "bruno12345", "Depósitos")
        openDepositDialog()
        app.compose.onNodeWithText("Confirmar").performClick()
        app.waitForText("\u26a0  La referencia es obligatoria")

        // A decimal comma is read as the point: 9.50 goes, and is more than the 4.80 owed.
        app.compose.onNodeWithText("N° de referencia / operación").performTextInput("OP-990012")
        app.compose.onNodeWithText("4.80").performTextReplacement("9,50")
        app.compose.onNodeWithText("Confirmar").performClick()
        app.waitForText("\u26a0  El monto excede tu deuda de S/ 4.80")
        assertEquals(1, app.standIns.backend.settlements("bruno.flores@gartarex.test").size)
    }

    /** Logs the driver in and opens a tab of the main screen's bottom bar. */
    private fun open(email: String, password: String, label: String) {
        app.launch()
        app.logIn(email, password)
        app.waitForText("Inicio")
        tab(label)
    }

    private fun openDepositDialog() {
        // Robolectric loops forever on a dialog holding a text field when the window is wider than
        // 320dp (robolectric/robolectric#8460): the dialog opens on a 320dp-wide window.
        RuntimeEnvironment.setQualifiers("w320dp-h891dp-xxhdpi")
        app.compose.onNode(hasText("Registrar depósito") and hasClickAction()).performClick()
    }

    private fun tab(label: String) {
        app.compose.onNode(hasText(label) and hasClickAction()).performClick()
        app.compose.waitForIdle()
    }
}
