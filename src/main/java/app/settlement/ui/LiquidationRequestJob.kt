/*
 * Requests a liquidation through the billing repository and writes the outcome into the trips view
 * model state. Success sets liquidacionMessage to "OK" and then reloads trips, and failure stores
 * the error message.
 */
package app.settlement.ui

import app.driver.network.BillingRepositoryImpl
import app.driver.network.solicitarLiquidacion
import app.driver.result.Result.Failure
import app.driver.result.Result.Success
import kotlinx.coroutines.flow.update
import pe.gartarex.driver.presentation.trips.TripsViewModelCompose

internal suspend fun requestLiquidation(viewModel: TripsViewModelCompose) {
    val billingRepository = viewModel.liquidationRequestRepository.repository as BillingRepositoryImpl
    when (
        val result = billingRepository.awaitUnitResult(
            "billing.requestLiquidacion",
            { billingRepository.solicitarLiquidacion() }
        )
    ) {
        is Success -> {
            // The flag is cleared in the same update that sets the message, so the message never
            // appears while the action still shows as running.
            viewModel.state.update { current -> current.copy(isActionInProgress = false, liquidacionMessage = "OK") }
            viewModel.startLoading()
            viewModel.loadTrips()
        }
        is Failure -> viewModel.state.update { current ->
            current.copy(isActionInProgress = false, liquidacionMessage = result.error.message)
        }
    }
}
