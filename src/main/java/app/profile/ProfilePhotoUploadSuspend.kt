package app.profile

import outcome.Failure
import outcome.Success
import app.driver.network.ProfileRepository
import kotlinx.coroutines.flow.update
import pe.gartarex.driver.presentation.profile.ProfileViewModelCompose

class ProfilePhotoUploadSuspend(
    private val viewModel: ProfileViewModelCompose,
    private val imageBytes: ByteArray,
) {

    suspend operator fun invoke()
    {
        // The repository comes from savedState.w; if it is not a ProfileRepository, this cast
        // throws.
        val repository = viewModel.savedState.w as ProfileRepository
        val result = repository.uploadPhoto(imageBytes)

        if (result is Success) {
            val newUrl = result.value
            viewModel.state.update {
                it.copy(
                    photoUrl = newUrl,
                    isVerified = false,
                    photoUploadedMessage = "Foto actualizada",
                )
            }

            val local = viewModel.sessionStore.loadProfile()
            // The new URL is saved only when a local profile exists.
            if (local != null) viewModel.sessionStore.saveProfile(local.copy(photoUrl = newUrl))

            // A failed refresh is ignored, so the upload result above stays shown.
            val refreshed = viewModel.profileRepository.getProfile()

            if (refreshed is Success) {
                viewModel.updateFromProfile(refreshed.value)
            }
        } else if (result is Failure) {
            val error = result.error
            viewModel.state.update {
                it.copy(isVerified = false, errorMessage = error.message)
            }
        }
    }
}
