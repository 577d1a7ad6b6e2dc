/*
 * Collects the session source stream and makes one repository call per item, chosen by the item's
 * kind; the results are discarded, and collection lasts until the stream ends or is cancelled.
 */
package app.home.jobs

import app.driver.network.TripRepository
import pe.gartarex.driver.presentation.home.HomeViewModel

internal class OfferSourceObserver(private val viewModel: HomeViewModel) {

    suspend fun run() {
        viewModel.sessionSource.source.stream.collect { source ->
            when (source) {
                is OfferSource.Newly -> (viewModel.completeRef.repository as TripRepository).completeTrip(source.item)
                is OfferSource.Recovered -> (viewModel.enRouteRef.repository as TripRepository).enRouteToPickup(source.item)
            }
        }
    }
}
