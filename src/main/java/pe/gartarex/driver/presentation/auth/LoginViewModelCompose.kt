package pe.gartarex.driver.presentation.auth

import usecase.UseCase
import androidx.lifecycle.ViewModel
import app.account.LoginUiState
import app.analytics.TripEventLogger
import answers.AnswerStateFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LoginViewModelCompose(
    private val loginUseCase: UseCase,
    private val registerUseCase: UseCase,
    private val answerStateFactory: AnswerStateFactory,
    private val eventLogger: TripEventLogger,
) : ViewModel() {
    var attemptCount: Int = 0
    var lastAttemptMillis: Long = 0L

    /**
     * Starts with blank email and password; the positional flags and nulls follow LoginUiState's
     * constructor order.
     */
    private val mutableState = MutableStateFlow(
        LoginUiState(email = "", password = "", false, null, false, false, false, false, null)
    )
    val state: StateFlow<LoginUiState> = mutableState.asStateFlow()
}
