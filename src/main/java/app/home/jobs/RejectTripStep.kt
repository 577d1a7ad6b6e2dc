/*
 * Rejects an offered trip at the driver's request: logs a rejection event, calls the reject
 * repository, and on success records the id and switches to an online driver account. The
 * processing flag and failure reporting then follow the same pattern as the other steps.
 */
package app.home.jobs

import app.analytics.TripRejectedEvent
import app.driver.result.Result.Failure
import app.driver.result.Result.Success
import app.driver.network.TripRepository
import pe.gartarex.driver.presentation.home.HomeViewModel

internal class RejectTripStep(
    private val offer: TripActiveState,
    private val stateViewModel: HomeViewModel,
    private val actionViewModel: HomeViewModel
) {
    suspend fun run() {
        val offerId = offer.trip.id
        actionViewModel.analytics.logEvent(TripRejectedEvent(offerId))
        // The event is logged first, so a rejection that then fails is still counted.
        val result = (actionViewModel.rejectRef.repository as TripRepository).rejectTrip(offerId)
        if (result is Success) {
            // Success marks the id processed and puts the driver back online as "DISPONIBLE".
            // Unlike the complete step, no refresh signal is sent.
            actionViewModel.processedIds.add(offerId)
            actionViewModel.mutableState.value = DriverAccount(
                driver = offer.driver.copy(accountStatus = "DISPONIBLE"),
                online = true,
                stats = actionViewModel.stats
            )
        }
        when (result) {
            is Success -> {
                val current = stateViewModel.mutableState.value
                if (current is TripActiveState && current.trip.id == offer.trip.id) {
                    stateViewModel.mutableState.value = current.copy(isProcessing = false)
                }
            }
            is Failure -> {
                val current = stateViewModel.mutableState.value
                // On failure, any active trip has its flag cleared, even one with another id,
                // before the error is dispatched.
                if (current is TripActiveState) {
                    stateViewModel.mutableState.value = current.copy(isProcessing = false)
                }
                stateViewModel.dispatchFailure(result.error)
            }
        }
    }
}
