/*
 * Holds the profile screen's state. The constructor seeds a MutableStateFlow from the locally
 * stored profile, or a default ProfileUiState when none is stored, and exposes it read-only as
 * uiState. It then marks the state as loading and launches ProfileLoadSuspend in viewModelScope.
 * uploadPhoto flags an upload and launches ProfilePhotoUploadSuspend with the bytes. Both helpers
 * receive the view model itself. applyProfile in the companion writes a fetched profile into the
 * state and ends the loading.
 */
package pe.gartarex.driver.presentation.profile

import androidx.lifecycle.RepositoryUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import answer.AnswerStateFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.model.DriverProfile
import app.profile.ProfileLoadSuspend
import app.profile.ProfilePhotoUploadSuspend
import app.profile.ProfileUiState
import app.driver.store.DriverRepository
import app.driver.store.PrefsCleaner

class ProfileViewModelCompose(
    internal val profileRepository: AnswerStateFactory,
    internal val photoUploadUseCase: RepositoryUseCase,
    internal val sessionStore: DriverRepository,
    internal val sessionInvalidator: PrefsCleaner
) : ViewModel() {

    internal val state: MutableStateFlow<ProfileUiState>
    val uiState: StateFlow<ProfileUiState>

    init {
        val profile = sessionStore.loadProfile()
        val initialState = if (profile == null) {
            ProfileUiState()
        } else {
            // ratingText uses "%.1f" in the default locale, so an evaluation of 4.75 shows as
            // "4.8", or "4,8" where the comma is the decimal separator.
            ProfileUiState(
                nombre = profile.fullName(),
                email = profile.email,
                celular = profile.phone,
                dni = profile.nationalId,
                ciudad = profile.city,
                tipoMovilidad = profile.mobilityType,
                placa = profile.vehiclePlate,
                photoUrl = profile.photoUrl,
                rating = profile.evaluation,
                ratingText = String.format("%.1f", profile.evaluation),
                isActive = profile.active,
                serviciosAutorizados = profile.authorizedServices.map { it.toString() }
            )
        }
        // state has to be assigned before uiState, because asStateFlow reads it; both vals are set
        // here in init for that reason.
        state = MutableStateFlow(initialState)
        uiState = state.asStateFlow()
        // Loading is switched on after seeding, so cached data stays visible while the refresh
        // runs, even when no profile was stored.
        state.update { it.copy(isLoading = true) }

        // Refresh async en background
        viewModelScope.launch { ProfileLoadSuspend(this@ProfileViewModelCompose)() }
    }

    fun uploadPhoto(bytes: ByteArray) {
        // While isUploadingPhoto is true, later calls return at once, so tapping repeatedly
        // launches only one upload until the flag is cleared.
        if (state.value.isUploadingPhoto) return
        state.update { it.copy(isUploadingPhoto = true) }

        viewModelScope.launch { ProfilePhotoUploadSuspend(this@ProfileViewModelCompose, bytes)() }
    }

    companion object {
        // Vuelca los datos del perfil en el estado y termina la carga
        @JvmStatic
        fun applyProfile(viewModel: ProfileViewModelCompose, profile: DriverProfile) {
            // update applies the copy atomically against the latest value. Fields not listed here,
            // such as isUploadingPhoto, keep their current values, and any earlier error is
            // cleared.
            viewModel.state.update {
                it.copy(
                    isLoading = false,
                    nombre = profile.fullName(),
                    email = profile.email,
                    celular = profile.phone,
                    dni = profile.nationalId,
                    ciudad = profile.city,
                    tipoMovilidad = profile.mobilityType,
                    placa = profile.vehiclePlate,
                    photoUrl = profile.photoUrl,
                    rating = profile.evaluation,
                    ratingText = String.format("%.1f", profile.evaluation),
                    isActive = profile.active,
                    serviciosAutorizados = profile.authorizedServices.map { it.toString() },
                    errorMessage = null
                )
            }
        }
    }
}
