/*
 * Uploads new photo bytes and, on success, sends the returned URL to three places in order: the
 * on-screen state, the locally stored profile and a fresh server profile. The UI therefore shows
 * the new photo before the refetch finishes. A failure only ends the upload state with the error
 * message.
 */
package app.profile

import app.driver.result.Result.Failure
import app.driver.result.Result.Success
import app.driver.network.ProfileRepository
import kotlinx.coroutines.flow.update
import pe.gartarex.driver.presentation.profile.ProfileViewModelCompose

class ProfilePhotoUploadSuspend(
    private val viewModel: ProfileViewModelCompose,
    private val imageBytes: ByteArray,
) {

    suspend operator fun invoke()
    {
        // The repository comes from photoUploadUseCase.repository; if it is not a ProfileRepository, this cast
        // throws.
        val repository = viewModel.photoUploadUseCase.repository as ProfileRepository
        val result = repository.uploadPhoto(imageBytes)

        if (result is Success) {
            val newUrl = result.data
            viewModel.state.update {
                it.copy(
                    photoUrl = newUrl,
                    isUploadingPhoto = false,
                    photoUploadedMessage = "Foto actualizada",
                )
            }

            val local = viewModel.sessionStore.loadProfile()
            // Only a profile that is already stored gets the new URL; when none is stored, nothing
            // is saved.
            if (local != null) viewModel.sessionStore.saveProfile(local.copy(photoUrl = newUrl))

            val refreshed = viewModel.profileRepository.getProfile()

            // A failed refresh is ignored, and the photo URL already set in state stays.
            if (refreshed is Success) {
                ProfileViewModelCompose.applyProfile(viewModel, refreshed.data)
            }
        } else if (result is Failure) {
            val error = result.error
            // isUploadingPhoto is cleared here as well as on success, so the upload indicator ends
            // either way.
            viewModel.state.update {
                it.copy(isUploadingPhoto = false, errorMessage = error.message)
            }
        }
    }
}
