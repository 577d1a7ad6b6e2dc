/*
 * Fetches the current billing and maps it into the trips screen state. On success, each PastTrip
 * becomes a PastTripUi with fallback text for blank fields, and totals and balances are formatted
 * for display. On failure, the error is logged. An unauthorized error clears the session and sets
 * sessionExpired, and any other error sets errorMessage. Every path sets isLoading to false.
 */
package app.settlement.ui

import app.driver.network.BillingRepositoryImpl
import app.format.MoneyFormatter
import app.driver.common.UnauthorizedError
import app.driver.result.Result.Failure
import app.driver.result.Result.Success
import app.log.AppLogger
import app.model.PastTrip
import kotlinx.coroutines.flow.update
import pe.gartarex.driver.presentation.trips.TripsViewModelCompose

internal suspend fun refreshTrips(viewModel: TripsViewModelCompose) {
    // The billing is fetched once, and nothing here retries a failure.
    val result = (viewModel.billingRepository.repository as BillingRepositoryImpl).getCurrentBilling()
    when (result) {
        is Success -> {
            val billing = result.data
            // All fields are written in one copy, so observers see the list and the totals change
            // together. hasData and isEmpty come from every item, but trips keeps only PastTrip
            // items, so a billing made only of other item kinds gives hasData true with an empty
            // list. Each balance flag needs a value above zero, so a balance of 0.0 leaves it
            // false.
            viewModel.state.update { current ->
                current.copy(
                    isLoading = false,
                    hasData = billing.items.isNotEmpty(),
                    isEmpty = billing.items.isEmpty(),
                    trips = billing.items.filterIsInstance<PastTrip>().map { trip ->
                        val origin = trip.lugarInicio.takeUnless { it.isBlank() } ?: "Origen"
                        // A blank origin or destination falls back to a fixed placeholder, so the
                        // route always has both parts. For example, a blank origin with
                        // destination Centro gives "Origen → Centro".
                        val destination = trip.lugarDestino.takeUnless { it.isBlank() } ?: "Destino"
                        // Arguments are positional and must follow the PastTripUi parameter order.
                        // The label tries serviceMeta, then serviceType, then a dash. The icon
                        // matches serviceType case-insensitively. The Gartarex and client lines stay
                        // null unless the amount is above zero.
                        PastTripUi(
                            trip.id,
                            trip.serviceMeta?.label?.takeUnless { it.isBlank() }
                                ?: trip.typeServicio.takeUnless { it.isBlank() } ?: "—",
                            "$origin → $destination",
                            trip.fechaDisplay.takeUnless { it.isBlank() } ?: trip.createdAt,
                            trip.metodoPagoLabel.takeUnless { it.isBlank() } ?: trip.metodoPago,
                            trip.serviceMeta?.colorHex?.takeUnless { it.isBlank() },
                            // Icon shown for each service type
                            when (trip.typeServicio.uppercase()) {
                                "TAXI" -> "\ud83d\ude95"
                                "ENVIO" -> "\ud83d\udce6"
                                "LICORERIA" -> "\ud83c\udf77"
                                "COURRIER" -> "\ud83d\udce6"
                                "MERCADO" -> "\ud83d\uded2"
                                "REGALOS" -> "\ud83c\udf81"
                                "COMIDA" -> "\ud83c\udf54"
                                "ENVIOS" -> "\ud83d\udce6"
                                else -> "\ud83d\udefa"
                            },
                            MoneyFormatter.format(trip.driverTotal),
                            trip.gartarexTotal.takeIf { it > 0.0 }?.let {
                                "Gartarex: ${MoneyFormatter.format(it)}"
                            },
                            trip.cobros?.cobrarCliente?.takeIf { it > 0.0 }?.let {
                                "Cliente: ${MoneyFormatter.format(it)}"
                            }
                        )
                    },
                    totalGartarexDisplay = MoneyFormatter.format(billing.totalPayPlatform),
                    totalConductorDisplay = MoneyFormatter.format(billing.totalPayDriver),
                    totalViajesDisplay = "${billing.requestCount} viajes",
                    fechaInicio = "Desde: ${billing.invoiceStartDate.ifEmpty { "--" }}",
                    saldoDebesGartarexDisplay = MoneyFormatter.format(billing.balanceOwedToPlatform),
                    saldoDebesGartarexInput = "%.2f".format(billing.balanceOwedToPlatform),
                    saldoGartarexTeDebeDisplay = MoneyFormatter.format(billing.balancePlatformOwedDriver),
                    tieneDebesGartarex = billing.balanceOwedToPlatform > 0,
                    tieneGartarexTeDebe = billing.balancePlatformOwedDriver > 0,
                    fechaLimiteDeposito = billing.depositDeadline
                )
            }
        }
        is Failure -> {
            // Every failure is logged before the code checks the error type.
            AppLogger.logError(result.error.message)
            // Only UnauthorizedError is treated as an expired session, and every other failure
            // keeps the session and shows as an error message.
            if (result.error is UnauthorizedError) {
                // The session is no longer valid: clear it before flagging the state
                viewModel.sessionInvalidator.clearAll()
                // errorMessage is not set here, so sessionExpired is the only signal for this
                // case.
                viewModel.state.update { current ->
                    current.copy(
                        isLoading = false,
                        sessionExpired = true
                    )
                }
            } else {
                // sessionExpired is not touched here, so any earlier value carries over through
                // the copy.
                viewModel.state.update { current ->
                    current.copy(
                        isLoading = false,
                        errorMessage = result.error.message
                    )
                }
            }
        }
    }
}
