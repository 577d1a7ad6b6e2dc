package app.home.jobs

import app.model.DriverEarnings
import app.driver.result.Result.Failure
import app.driver.result.Result.Success
import app.log.AppLogger
import pe.gartarex.driver.presentation.home.HomeEvent
import pe.gartarex.driver.presentation.home.HomeViewModel
import kotlinx.coroutines.flow.update

internal suspend fun HomeViewModel.refreshStats() {                        // Actualiza las estadísticas del conductor y el progreso de ganancias
    val earningsResult = billingRepository.getEarnings()   // Consulta ganancias
    if (earningsResult is Success<DriverEarnings>) {       // Si la consulta fue exitosa
        val earnings = earningsResult.data               // Extrae las ganancias
        // Fixed daily target. For example, 60.0 earned today gives 60 / 80 * 100 = 75, and 100.0
        // gives 125, capped at 100.
        val targetAmount = 80.0                            // Meta de ganancias
        val progress = (earnings.today.earnings / targetAmount * 100)
            .toInt()
            .coerceAtMost(100)
        // The driver comes from whichever active state is current. In any other state the defaults
        // below apply: 0.0 rating, 0 trips, "0h".
        val driver = (mutableState.value as? Libre)?.driver
            ?: (mutableState.value as? TripActive)?.driver
        val rating = driver?.evaluation ?: 0.0
        // String.format uses the default locale, so the decimal separator can be a comma, as in
        // "4,8".
        val ratingDisplay = String.format("%.1f", rating)
        val trips = driver?.totalTrips ?: 0
        // A blank online time also falls back to "0h".
        val time = driver?.onlineTimeDisplay
            ?.takeIf { it.isNotBlank() }
            ?: "0h"
        val earningsDisplay = String.format("%.2f", earnings.today.earnings)
        stats = HomeStats(
            rating = rating.toFloat(),
            ratingDisplay = ratingDisplay,
            totalViajes = trips,
            horasEnLineaDisplay = time,
            gananciasMontoDisplay = earningsDisplay,
            gananciasMeta = targetAmount,
            gananciasPorcentaje = progress
        )
        // Only Libre gets the new stats here. The stats field still holds them for other
        // states.
        mutableState.update { state ->               // Actualiza el estado si es Libre
            when (state) {
                is Libre -> state.copy(
                    stats = stats
                )
                else -> state          // Sin cambios para otros estados
            }
        }
        // The stats card shows once there are stats to show.
        eventChannel.trySend(HomeEvent.ProcessStats(true))
    }
    if (earningsResult is Failure) {                    // Si la consulta falló
        AppLogger.logError(
            earningsResult.error.message
        )                           // Registra el error
    }
}
