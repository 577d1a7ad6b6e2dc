package app.home.jobs

import app.driver.location.LocationUpdate
import app.model.ServiceRequest
import pe.gartarex.driver.presentation.home.HomeViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * kind picks the source: 0 tripFlow, 1 driverFlow, 2 online changes, 3 trip events, 4 locations, 5
 * trip actions, any other value driver events. The casts below throw ClassCastException if a
 * flow's values don't match its kind.
 */
internal class HomeEventCollector(private val viewModel: HomeViewModel, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // For tripFlow
                viewModel.refreshStatus()                          // Revalida el estado del conductor
            }
            1 -> {
                // For driverFlow
                viewModel.refreshStatus()                          // Revalida el estado del conductor
            }
            2 -> {
                // For onlineChanges
                val isOnline = value as Boolean                     // Si ahora está conectado, inicia refreshLoop
                // Cancel before replacing, so going online twice never leaves two refreshLoops
                // running.
                viewModel.refreshJob?.cancel()
                viewModel.refreshJob = if (isOnline) {
                    viewModel.viewModelScope.launch { viewModel.refreshLoop() }
                } else {
                    // Si se desconectó, detiene refreshLoop
                    null
                }
            }
            3 -> {
                // For tripEvents
                val event = value                       // Cuando llega un evento de viaje activo:
                // Every started or updated event launches another observeActiveTrip. Only
                // TripEnded cancels tripJob.
                val isActiveTrip = event is TripStarted || event is TripUpdated
                if (isActiveTrip) {
                    viewModel.viewModelScope.launch { viewModel.observeActiveTrip() }        //Se suscribe al viaje
                } else if (event is TripEnded) {
                    // Si se recibe un evento de finalización:
                    viewModel.tripJob?.cancel()               //Cancela la suscripción
                    viewModel.tripJob = null
                }
            }
            4 -> {
                // For locationUpdates
                val location = value as LocationUpdate
                // Speeds outside 0 to 30, both ends included, leave the stored position unchanged.
                if (location.speed in 0f..30f) {                     // Actualiza solo si el valor está entre 0 y 30
                    // 0.0, 0.0 is treated as no fix and skipped.
                    if (location.lat != 0.0 || location.lng != 0.0) {
                        // Busca la zona de cobertura que contiene las coordenadas
                        val newCity = if (viewModel.nearbyRoutes.isNotEmpty() &&
                            viewModel.nearbyRoutes.any { it.contains(location.lat, location.lng) }
                        ) {
                            // When zones overlap, the first matching zone in list order names the
                            // city.
                            viewModel.nearbyRoutes.firstOrNull {
                                it.contains(location.lat, location.lng)
                            }?.name
                        } else {
                            // No match keeps the previous city instead of clearing it.
                            null
                        }
                        viewModel.mutableState.update { state ->      // Actualiza todos los campos de ubicación con los datos recibidos
                            when (state) {
                                is Libre -> state.copy(
                                    currentCity = newCity ?: state.currentCity,
                                    driverLat = location.lat,
                                    driverLng = location.lng,
                                    driverBearing = if (location.bearing == 0f) {
                                        state.driverBearing
                                    } else {
                                        location.bearing
                                    }
                                )
                                is TripActive -> state.copy(
                                    driverLat = location.lat,
                                    driverLng = location.lng,
                                    driverBearing = if (location.bearing == 0f) {
                                        state.driverBearing
                                    } else {
                                        location.bearing
                                    }
                                )
                                else -> state
                            }
                        }
                    }
                }
                // Runs outside the speed and zero-position checks, so even a filtered first update
                // starts updateLocation.
                if (!viewModel.locationStarted) {                     // Se ejecuta solo con la primera ubicación
                    viewModel.locationStarted = true
                    viewModel.viewModelScope.launch { viewModel.updateLocation(location) }
                }
            }
            5 -> {
                // For tripActions
                val request = value as ServiceRequest
                viewModel.handleTripTransition(request)
            }
            else -> {
                // For driverEvents
                val event = value as Int
                // Without granted permissions the event is dropped, not queued.
                if (viewModel.permissions.isGranted()) {                       // Solo muestra si hay permisos concedidos
                    viewModel.errors.emit(event)
                }
            }
        }
    }
}
