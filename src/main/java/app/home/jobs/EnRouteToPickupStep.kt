/*
 * Reports that the driver is heading to the pickup for the given trip, with no analytics event,
 * then settles the processing flag from the repository result.
 */
package app.home.jobs

import app.driver.result.Result.Failure
import app.driver.result.Result.Success
import app.driver.network.TripRepository
import pe.gartarex.driver.presentation.home.HomeViewModel

internal class EnRouteToPickupStep(
    private val active: TripActiveState,
    private val stateViewModel: HomeViewModel,
    private val actionViewModel: HomeViewModel
) {
    suspend fun run() {
        val tripId = active.trip.id
        val result = (actionViewModel.enRouteRef.repository as TripRepository).enRouteToPickup(tripId)
        when (result) {
            is Success -> {
                val current = stateViewModel.mutableState.value
                // Comparing ids keeps a late success from clearing the flag of a different trip
                // shown meanwhile; for example, a reply for trip 5 leaves trip 7 untouched.
                if (current is TripActiveState && current.trip.id == active.trip.id) {
                    stateViewModel.mutableState.value = current.copy(isProcessing = false)
                }
            }
            is Failure -> {
                val current = stateViewModel.mutableState.value
                if (current is TripActiveState) {
                    stateViewModel.mutableState.value = current.copy(isProcessing = false)
                }
                stateViewModel.dispatchFailure(result.error)
            }
        }
    }
}
