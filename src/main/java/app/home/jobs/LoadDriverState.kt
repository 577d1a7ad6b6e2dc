package app.home.jobs

import app.driver.common.UnauthorizedError
import app.driver.result.ConnectionError
import app.driver.result.Result.Failure
import app.driver.result.Result.Success
import app.model.DriverProfile
import pe.gartarex.driver.presentation.home.HomeViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun HomeViewModel.loadDriverState() {             // Determina el estado del conductor
    val result = profileRepository.load()                             // Obtiene el resultado del chequeo
    if (result is Success) {                                        // Si el chequeo fue exitoso
        @Suppress("UNCHECKED_CAST")
        val driver = result.data as DriverProfile                     // Extrae el perfil del conductor
        // Only Libre and TripActive keep the driver loop running. Every other state
        // cancels it.
        val newState = resolveState(driver)                            // Resuelve el nuevo estado
        val shown = mutableState.value
        mutableState.value = newState                                   // Actualiza la UI
        // A state that the profile brings is stored in the flags too, so the push that changes it
        // is a change for driverFlow; a load that keeps the shown state leaves them to the push.
        if (newState.javaClass != shown.javaClass) {
            session.flags.updateSuspended(newState is Suspendida)
            session.flags.updatePendingApproval(newState is PendienteAprobacion)
        }
        if (newState is Libre ||
            newState is TripActive) {
            // Stats and zones are fetched in their own coroutines, so the driver loop starts
            // without waiting for either.
            viewModelScope.launch { refreshStats() }
            // Zones are fetched only while none are cached, so repeated reloads reuse the first
            // successful list.
            if (nearbyRoutes.isEmpty()) {
                viewModelScope.launch { loadNearbyZones() }
            }
            // Cancel any previous loop before relaunching, so at most one driverLoop runs per
            // ViewModel.
            driverJob?.cancel()
            driverJob = viewModelScope.launch { driverLoop() }
        } else {
            driverJob?.cancel()
            driverJob = null
        }
        if (newState is Suspendida) {
            stopLocationTracking()
        }
    }
    // The job is cancelled first so no loop keeps polling while an error state is shown.
    if (result is Failure) {                                                     // Si el chequeo falló
        driverJob?.cancel()                                        // 1. Detener el job del conductor
        driverJob = null
        when (val error = result.error) {                          // 2. Según el tipo de error
            is UnauthorizedError -> {
                stopLocationTracking()                             // 3. Detener el proceso de actualización de ubicación
                // Clearing runs in its own coroutine, so SessionEndedState is set without waiting
                // for storage.
                viewModelScope.launch {
                    sessionInvalidator.clearAll()               // 4. Limpiar los datos de ubicación guardados
                }
                mutableState.value = SessionEndedState
            }
            is ConnectionError -> {                                 // Error de conexión
                mutableState.value = OfflineState
            }
            else -> {
                mutableState.value = ErrorState(
                    error.message
                )
            }
        }
    }
}
