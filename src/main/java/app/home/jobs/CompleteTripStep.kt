/*
 * Finishes an active trip by logging the event and calling the repository. On success it records
 * the id as processed, switches to an online driver account and may request a refresh. Every
 * outcome then settles the processing flag, and failures are forwarded to dispatchFailure.
 */
package app.home.jobs

import app.analytics.TripFinishedEvent
import app.driver.result.Result.Failure
import app.driver.result.Result.Success
import app.driver.network.TripRepository
import pe.gartarex.driver.presentation.home.HomeViewModel

internal class CompleteTripStep(
    private val active: TripActiveState,
    private val stateViewModel: HomeViewModel,
    private val actionViewModel: HomeViewModel
) {
    suspend fun run() {
        val tripId = active.trip.id
        actionViewModel.analytics.logEvent(TripFinishedEvent(tripId))
        val result = (actionViewModel.completeRef.repository as TripRepository).completeTrip(tripId)
        if (result is Success) {
            actionViewModel.processedIds.add(tripId)
            actionViewModel.mutableState.value = DriverAccount(
                driver = active.driver.copy(accountStatus = "DISPONIBLE"),
                online = true,
                stats = actionViewModel.stats
            )
            // The refresh signal is sent only when connectivity is available; offline, the account
            // state stays as set above.
            if (actionViewModel.connectivity.isAvailable()) actionViewModel.refreshSignal.tryEmit(null)
        }
        when (result) {
            is Success -> {
                val current = stateViewModel.mutableState.value
                // If both view models are the same instance, the state was just replaced by a
                // DriverAccount, so this check fails and nothing changes.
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
