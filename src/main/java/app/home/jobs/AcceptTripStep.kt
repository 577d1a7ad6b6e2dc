/*
 * Accepts one offered trip: logs the acceptance, asks the trip repository to accept its id, then
 * clears the processing flag and, on failure, reports the error through the state view model.
 */
package app.home.jobs

import app.analytics.TripAcceptedEvent
import app.driver.result.Result.Failure
import app.driver.result.Result.Success
import app.driver.network.TripRepository
import pe.gartarex.driver.presentation.home.HomeViewModel

internal class AcceptTripStep(
    private val offer: TripActiveState,
    private val stateViewModel: HomeViewModel,
    private val actionViewModel: HomeViewModel
) {
    suspend fun run() {
        val offerId = offer.trip.id
        // The event is logged before the network call, so it is recorded even when acceptance
        // fails.
        actionViewModel.analytics.logEvent(TripAcceptedEvent(offerId, actionViewModel.currentRequest()?.typeServicio ?: ""))
        val accepted = (actionViewModel.acceptRef.repository as TripRepository).acceptTrip(offerId)
        when (accepted) {
            is Success -> {
                val current = stateViewModel.mutableState.value
                // Success clears the flag only if the screen still shows this same trip, while
                // failure below clears it on any active trip.
                if (current is TripActiveState && current.trip.id == offer.trip.id) {
                    stateViewModel.mutableState.value = current.copy(isProcessing = false)
                }
            }
            is Failure -> {
                val current = stateViewModel.mutableState.value
                if (current is TripActiveState) {
                    stateViewModel.mutableState.value = current.copy(isProcessing = false)
                }
                stateViewModel.dispatchFailure(accepted.error)
            }
        }
    }
}
