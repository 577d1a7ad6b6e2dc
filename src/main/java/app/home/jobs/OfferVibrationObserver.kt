/*
 * Watches the view model state and vibrates for a new offer whenever a distinct offer state, or an
 * active trip flagged isOffer, is emitted.
 */
package app.home.jobs

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import pe.gartarex.driver.presentation.home.HomeViewModel

internal class OfferVibrationObserver(private val viewModel: HomeViewModel) {

    suspend fun run() {
        // Consecutive equal states are dropped, so a repeated identical state does not vibrate
        // twice.
        viewModel.mutableState.map { it }.distinctUntilChanged().collect { state ->
            when (state) {
                is TripOfferState -> viewModel.haptics.vibrateNewOffer()
                is TripActiveState -> {
                    // An active trip vibrates only while isOffer is set.
                    if (state.trip.isOffer) viewModel.haptics.vibrateNewOffer()
                }
                else -> {}
            }
        }
    }
}
