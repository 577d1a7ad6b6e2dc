/*
 * Logs out in two steps: it clears all stored session data, and only then marks the shared state
 * as loggedOut.
 */
package app.profile

import kotlinx.coroutines.flow.update
import pe.gartarex.driver.presentation.profile.ProfileViewModelCompose

class ProfileLogout(
    private val viewModel: ProfileViewModelCompose,
) {

    suspend operator fun invoke()
    {
        viewModel.sessionInvalidator.clearAll()
        viewModel.state.update { it.copy(loggedOut = true) }
    }
}
