/*
 * Registers a deposit through the billing repository and writes the outcome into the trips view
 * model state. Both outcomes reset isActionInProgress; success stores "OK" and reloads trips,
 * failure stores the error message.
 */
package app.settlement.ui

import app.driver.network.BillingRepositoryImpl
import app.driver.network.registrarDeposito
import app.driver.result.Result.Failure
import app.driver.result.Result.Success
import kotlinx.coroutines.flow.update
import pe.gartarex.driver.presentation.trips.TripsViewModelCompose

/**
 * The operation number is trimmed before it is sent, while the amount is passed unchanged.
 */
internal suspend fun registerDeposit(
    viewModel: TripsViewModelCompose,
    numeroDeOperacion: String,
    montoTotal: Double
) {
    val billingRepository = viewModel.depositRepository.repository as BillingRepositoryImpl
    when (
        val result = billingRepository.awaitUnitResult(
            "billing.registerDeposit",
            { billingRepository.registrarDeposito(numeroDeOperacion.trim(), montoTotal) }
        )
    ) {
        is Success -> {
            viewModel.state.update { current -> current.copy(isActionInProgress = false, depositoMessage = "OK") }
            viewModel.startLoading()
            viewModel.loadTrips()
        }
        is Failure -> viewModel.state.update { current ->
            current.copy(isActionInProgress = false, depositoMessage = result.error.message)
        }
    }
}
