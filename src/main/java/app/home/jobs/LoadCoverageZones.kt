package app.home.jobs

import app.driver.result.Result.Failure
import app.driver.result.Result.Success
import app.log.AppLogger
import app.model.CoverageZone
import pe.gartarex.driver.presentation.home.HomeViewModel
import kotlinx.coroutines.flow.update

/**
 * A failure is only logged. Both the cached routes and the state keep their previous zones.
 */
internal suspend fun HomeViewModel.loadNearbyZones() {                               // Carga rutas de cobertura del conductor
    val result = coverageZoneRepository.fetchZones()                // Obtiene zonas de cobertura
    if (result is Success<List<CoverageZone>>) {                   // Si la consulta fue exitosa
        val routes = result.data
        // Cached on the ViewModel so later location updates can match coordinates against these
        // zones.
        nearbyRoutes = routes
        // States other than Libre and TripActive have no zone field and pass through
        // unchanged.
        mutableState.update { state ->                             // Actualiza el estado con las rutas
            when (state) {
                is Libre -> state.copy(
                    coverageZones = routes
                )
                is TripActive -> state.copy(
                    coverageZones = routes
                )
                else -> state
            }
        }
    }
    if (result is Failure) {                                    // Si la consulta falló
        AppLogger.logError(
            result.error.message
        )                                                           // Registra el error
    }
}
