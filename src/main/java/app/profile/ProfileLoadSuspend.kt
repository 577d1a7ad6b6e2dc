/*
 * Loads the profile through the view model's repository and writes the outcome back into the view
 * model. A success is handed to applyProfile. A failure updates the shared state flow so that
 * loading stops.
 */
package app.profile

import app.driver.common.UnauthorizedError
import app.driver.result.Result.Failure
import app.driver.result.Result.Success
import kotlinx.coroutines.flow.update
import pe.gartarex.driver.presentation.profile.ProfileViewModelCompose

class ProfileLoadSuspend(
    private val viewModel: ProfileViewModelCompose,
) {

    suspend operator fun invoke()
    {
        val result = viewModel.profileRepository.getProfile()

        // A result that is neither Success nor Failure leaves state untouched, so isLoading stays
        // as it was.
        if (result is Success) {
            ProfileViewModelCompose.applyProfile(viewModel, result.data)
        } else if (result is Failure) {
            val error = result.error
            // An UnauthorizedError failure ends the session and clears stored data; any other failure
            // keeps the session and shows the error message.
            if (error is UnauthorizedError) {
                viewModel.sessionInvalidator.clearAll()
                // sessionExpired and isLoading are set in a single atomic update, so observers
                // never see one without the other.
                viewModel.state.update { it.copy(sessionExpired = true, isLoading = false) }
            } else {
                viewModel.state.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = error.message,
                    )
                }
            }
        }
    }
}
