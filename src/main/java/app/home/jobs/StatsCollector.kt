package app.home.jobs

import androidx.compose.runtime.MutableState
import pe.gartarex.driver.presentation.home.HomeEvent
import pe.gartarex.driver.presentation.home.HomeViewModel

/**
 * Recoge los eventos del HomeViewModel y los vuelca en el estado visible.
 */
suspend fun StatsCollector(viewModel: HomeViewModel, visible: MutableState<Boolean>) {
    // Suspends for as long as events emits, so the caller must cancel it to stop.
    viewModel.events.collect {
        // Other event types pass through unchanged; only ProcessStats sets visibility.
        if (it is HomeEvent.ProcessStats) {
            visible.value = it.show
        }
    }
}
