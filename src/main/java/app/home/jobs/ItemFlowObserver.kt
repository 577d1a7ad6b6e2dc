package app.home.jobs

import pe.gartarex.driver.presentation.home.HomeViewModel

internal class ItemFlowObserver(private val viewModel: HomeViewModel) {

    suspend fun run() {
        // Newly sourced items are completed and recovered ones removed; neither repository result
        // is checked.
        viewModel.sessionSource.source.stream.collect { source ->
            when (source) {
                is OfferSource.Newly -> viewModel.completeRef.repository.complete(source.item)
                is OfferSource.Recovered -> viewModel.removeRef.repository.remove(source.item)
            }
        }
    }
}
