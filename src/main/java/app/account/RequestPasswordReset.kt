/*
 * Sends a forgot-password request for the trimmed email and updates the UI state. Success sets
 * forgotPasswordSent, failure stores the error message, and both clear isSendingForgot.
 */
package app.account

import app.driver.domain.AuthRepositoryPort
import app.driver.result.Result
import kotlinx.coroutines.flow.update
import pe.gartarex.driver.presentation.auth.LoginViewModelCompose

suspend fun LoginViewModelCompose.requestPasswordReset(email: String) {
    val repository = forgotPasswordUseCase.repository as AuthRepositoryPort
    val trimmedEmail = email.trim()
    val result = repository.forgotPassword(trimmedEmail)
    when (result) {
        is Result.Success -> _uiState.update { it.copy(forgotPasswordSent = true, isSendingForgot = false) }
        is Result.Failure -> _uiState.update { it.copy(isSendingForgot = false, forgotErrorMessage = result.error.message) }
    }
}
