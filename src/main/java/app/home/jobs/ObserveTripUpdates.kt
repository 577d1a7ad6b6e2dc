package app.home.jobs

import pe.gartarex.driver.presentation.home.HomeViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

/**
 * drop(1) skips the first value the flow emits, so only later trip changes trigger refreshStatus.
 * Repeats equal by equals are ignored.
 */
internal suspend fun HomeViewModel.observeTripUpdates() {
    // Escucha los cambios de tripFlow y revalida el estado del conductor
    session.tripFlow
        .drop(1)                          // Ignora el primer valor emitido al suscribirse
        .distinctUntilChanged()                // Ignora si el valor es igual al anterior
        .collect(HomeEventCollector(this,0))
}
