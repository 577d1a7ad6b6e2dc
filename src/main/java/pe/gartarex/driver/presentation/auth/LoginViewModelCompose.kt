/*
 * Holds the login screen's form in a StateFlow that the UI observes. Typing clears the shown
 * error. login and sendForgotPassword each refuse a tap while their busy flag is set, raise that
 * flag, and launch the work in viewModelScope. The work is performLogin or requestPasswordReset
 * respectively.
 */
package pe.gartarex.driver.presentation.auth

import usecase.UseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.LoginUiState
import app.account.requestPasswordReset
import app.account.performLogin
import app.analytics.TripEventLogger
import answers.AnswerStateFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginViewModelCompose(
    internal val loginUseCase: UseCase,
    internal val forgotPasswordUseCase: UseCase,
    internal val postLoginTask: AnswerStateFactory,
    private val eventLogger: TripEventLogger,
) : ViewModel() {
    /**
     * Counted only for taps login accepts, so taps ignored while loading are not counted.
     */
    var attemptCount: Int = 0
    var lastAttemptMillis: Long = 0L

    internal val _uiState = MutableStateFlow(
        LoginUiState(email = "", password = "", false, null, false, false, false, false, null)
    )
    val state: StateFlow<LoginUiState> = _uiState.asStateFlow()

    fun onEmailChange(email: String) {
        _uiState.update { it.copy(email = email, errorMessage = null) }
    }

    fun onPasswordChange(password: String) {
        _uiState.update { it.copy(password = password, errorMessage = null) }
    }

    /** Signs in with the typed email and password; a tap while a login runs is ignored. */
    fun login() {
        // Snapshot taken before the update, so the launched login uses the email and password as
        // they were at the tap.
        val current = _uiState.value
        if (current.isLoading) return
        attemptCount++
        lastAttemptMillis = System.currentTimeMillis()
        // Raising isLoading here is what makes later taps return early.
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch { performLogin(current.email, current.password) }
    }

    /** Asks for the password-recovery mail; a tap while one is being sent is ignored. */
    fun sendForgotPassword(email: String) {
        if (_uiState.value.isSendingForgot) return
        // forgotErrorMessage is cleared so an earlier failure is not shown during the new attempt.
        _uiState.update { it.copy(isSendingForgot = true, forgotErrorMessage = null) }
        viewModelScope.launch { requestPasswordReset(email) }
    }

    /** The "Correo enviado" dialog was closed ("Entendido"). */
    fun onForgotPasswordSentSeen() {
        // Resets only forgotPasswordSent; the email and other fields stay as typed.
        _uiState.update { it.copy(forgotPasswordSent = false) }
    }
}
