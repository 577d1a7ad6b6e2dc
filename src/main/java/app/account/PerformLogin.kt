/*
 * Logs in through the repository and writes the outcome into the view model's UI state. Success
 * resets the attempt counter, logs a login analytics event, starts the post-login task and records
 * the session's pending flag. Failure stores the error message instead, and both paths clear the
 * password.
 */
package app.account

import app.analytics.core.AnalyticsHolder
import androidx.lifecycle.viewModelScope
import app.driver.domain.AuthRepositoryPort
import app.driver.result.Result
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pe.gartarex.driver.presentation.auth.LoginViewModelCompose

suspend fun LoginViewModelCompose.performLogin(
    email: String,
    password: String
) {

    val trimmedEmail = email.trim()

    // Only the email is trimmed; the password is sent exactly as typed.
    when (val result = (loginUseCase.repository as AuthRepositoryPort).login(trimmedEmail, password)) {

        is Result.Success -> {

            val session = result.data

            attemptCount = 0

            AnalyticsHolder.analytics().logEvent("login", null)

            // Launched rather than awaited, so the state update below doesn't wait for the
            // post-login task.
            viewModelScope.launch {

                runPostLoginTask()
            }

            _uiState.update {

                it.copy(
                    isLoading = false,
                    password = "",
                    loginSuccess = true,
                    pendienteAprobacion = session.pending
                )
            }
        }

        is Result.Failure -> {

            _uiState.update {

                it.copy(
                    isLoading = false,
                    password = "",
                    errorMessage = result.error.message
                )
            }
        }
    }
}
