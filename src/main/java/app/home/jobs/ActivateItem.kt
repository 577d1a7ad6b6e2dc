package app.home.jobs

import app.analytics.ItemActivatedEvent
import app.common.Failure
import app.common.Success
import pe.gartarex.driver.presentation.home.HomeViewModel

internal class ActivateItem(
    private val offer: TripActiveState,
    private val stateViewModel: HomeViewModel,
    private val actionViewModel: HomeViewModel
) {
    suspend fun run() {
        val offerId = offer.trip.id
        // Tracked before start, so failed starts are logged as well.
        actionViewModel.analytics.track(ItemActivatedEvent(offerId))
        // Success does not mark the id processed or change the driver state.
        val result = actionViewModel.startRef.repository.start(offerId)
        when (result) {
            is Success -> {
                val current = stateViewModel.mutableState.value
                // Guarded by trip id so a trip that replaced this one is left untouched.
                if (current is TripActiveState && current.trip.id == offer.trip.id) {
                    stateViewModel.mutableState.value = current.copy()
                }
            }
            is Failure -> {
                val current = stateViewModel.mutableState.value
                // On failure any active trip is re-published, even a different one.
                if (current is TripActiveState) {
                    stateViewModel.mutableState.value = current.copy()
                }
                stateViewModel.dispatchFailure(result.error)
            }
        }
    }
}
