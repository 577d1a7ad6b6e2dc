/*
 * Tells the repository the passenger was picked up for the active trip, then clears the processing
 * flag and routes any failure to the state view model's dispatchFailure.
 */
package app.home.jobs

import app.driver.result.Result.Failure
import app.driver.result.Result.Success
import app.driver.network.TripRepository
import pe.gartarex.driver.presentation.home.HomeViewModel

internal class MarkPickedUpStep(
    private val active: TripActiveState,
    private val stateViewModel: HomeViewModel,
    private val actionViewModel: HomeViewModel
) {
    suspend fun run() {
        val tripId = active.trip.id
        val result = (actionViewModel.pickedUpRef.repository as TripRepository).markPickedUp(tripId)
        when (result) {
            is Success -> {
                val current = stateViewModel.mutableState.value
                if (current is TripActiveState && current.trip.id == active.trip.id) {
                    stateViewModel.mutableState.value = current.copy(isProcessing = false)
                }
            }
            is Failure -> {
                val current = stateViewModel.mutableState.value
                // Failure clears the flag on whatever trip is now active, without the id check
                // used on success, and only then dispatches the error.
                if (current is TripActiveState) {
                    stateViewModel.mutableState.value = current.copy(isProcessing = false)
                }
                stateViewModel.dispatchFailure(result.error)
            }
        }
    }
}
