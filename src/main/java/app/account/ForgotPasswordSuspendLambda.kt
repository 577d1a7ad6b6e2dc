package app.account

import core.ApiResult
import kotlinx.coroutines.flow.update
import pe.gartarex.driver.presentation.auth.LoginViewModelCompose

/**
 * The email is trimmed before it is sent.
 */
suspend fun LoginViewModelCompose.forgotPasswordSuspendLambda(email: String) {
    val repository = forgotPasswordUseCase.repository
    val trimmedEmail = email.trim()
    val result = repository.safeApiCall("auth.forgotPassword") {
        repository.api.forgotPassword(trimmedEmail)
    }
    // Both outcomes clear isSendingForgot. A failure leaves forgotPasswordSent unchanged and sets
    // only the error message.
    when (result) {
        is ApiResult.Success -> state.update { it.copy(forgotPasswordSent = true, isSendingForgot = false) }
        is ApiResult.Failure -> state.update { it.copy(isSendingForgot = false, forgotErrorMessage = result.error.toUserMessage()) }
    }
}
