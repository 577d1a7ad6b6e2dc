package app.home.jobs

import app.common.Failure
import app.common.Success
import pe.gartarex.driver.presentation.home.HomeViewModel

internal class ConfirmItem(
    private val offer: TripActiveState,
    private val stateViewModel: HomeViewModel,
    private val actionViewModel: HomeViewModel
) {
    suspend fun run() {
        val offerId = offer.trip.id
        // A successful pick-up leaves processedIds and the driver state unchanged.
        val result = actionViewModel.pickedUpRef.repository.pickUp(offerId)
        when (result) {
            is Success -> {
                val current = stateViewModel.mutableState.value
                // Re-publish only while the state still shows this trip.
                if (current is TripActiveState && current.trip.id == offer.trip.id) {
                    stateViewModel.mutableState.value = current.copy()
                }
            }
            is Failure -> {
                val current = stateViewModel.mutableState.value
                // On failure any active trip is re-published, even a different one, before
                // dispatching the error.
                if (current is TripActiveState) {
                    stateViewModel.mutableState.value = current.copy()
                }
                stateViewModel.dispatchFailure(result.error)
            }
        }
    }
}
