/*
 * Starts the active trip: logs a start event, asks the repository to start it, then clears the
 * processing flag and reports failures via dispatchFailure.
 */
package app.home.jobs

import app.analytics.TripStartedEvent
import app.driver.result.Result.Failure
import app.driver.result.Result.Success
import app.driver.network.TripRepository
import pe.gartarex.driver.presentation.home.HomeViewModel

internal class StartTripStep(
    private val active: TripActiveState,
    private val stateViewModel: HomeViewModel,
    private val actionViewModel: HomeViewModel
) {
    suspend fun run() {
        val tripId = active.trip.id
        actionViewModel.analytics.logEvent(TripStartedEvent(tripId))
        val result = (actionViewModel.startRef.repository as TripRepository).startTrip(tripId)
        when (result) {
            is Success -> {
                val current = stateViewModel.mutableState.value
                // Success touches state only if the same trip is still shown as active; otherwise
                // the newer state is kept as it is.
                if (current is TripActiveState && current.trip.id == active.trip.id) {
                    stateViewModel.mutableState.value = current.copy(isProcessing = false)
                }
            }
            is Failure -> {
                val current = stateViewModel.mutableState.value
                if (current is TripActiveState) {
                    stateViewModel.mutableState.value = current.copy(isProcessing = false)
                }
                // dispatchFailure runs after the flag is cleared, so the error is reported with
                // processing already off.
                stateViewModel.dispatchFailure(result.error)
            }
        }
    }
}
