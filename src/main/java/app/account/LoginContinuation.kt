package app.account

import analytics.AnalyticsProvider
import androidx.lifecycle.viewModelScope
import core.ApiResult
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pe.gartarex.driver.presentation.auth.LoginViewModelCompose

suspend fun LoginViewModelCompose.loginContinuation(
    email: String,
    password: String
) {

    val trimmedEmail = email.trim()

    // Only the email is trimmed. The password is sent exactly as typed.
    when (val result = loginUseCase.repository.login(trimmedEmail, password)) {

        is ApiResult.Success -> {

            val session = result.value

            // A successful login resets the failed-attempt counter to zero.
            failedLoginAttempts = 0

            AnalyticsProvider.get().logEvent("login", null)

            // Launched on its own so post-login work runs alongside the success update below. It
            // is cancelled with the view model.
            viewModelScope.launch {

                postLoginContinuation()
            }

            state.update {

                // The password is cleared on success and on failure alike.
                it.copy(
                    isLoading = false,
                    password = "",
                    loginSuccess = true,
                    pendienteAprobacion = session.pending
                )
            }
        }

        is ApiResult.Failure -> {

            state.update {

                it.copy(
                    isLoading = false,
                    password = "",
                    errorMessage = result.error.toUserMessage()
                )
            }
        }
    }
}
