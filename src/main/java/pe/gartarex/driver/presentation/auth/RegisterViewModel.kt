package pe.gartarex.driver.presentation.auth

import answers.AnswerStateFactory
import usecase.UseCase
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.RegisterState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RegisterViewModel(
    val authUseCase: UseCase,
    private val answerStateFactory: AnswerStateFactory,
    private val savedState: SavedStateHandle,
) : ViewModel() {
    // region State: canonical data exposed via StateFlow
    private val mutableState = MutableStateFlow(
        RegisterState("", "", "", "", "", "", "", "", false, null, false, false, emptyList(), false, null)
    )
    val state: StateFlow<RegisterState> = mutableState.asStateFlow()
    // endregion

    init {
        // A submission starts as soon as the view model is created.
        submitRegistration()
    }

    fun submitRegistration() {
        // isSubmitting is set before the coroutine launches, so a second call made while one is
        // running returns here without submitting twice.
        if (mutableState.value.isSubmitting) return
        // Mark as busy and clear any previous error before starting.
        mutableState.update { it.copy(isSubmitting = true, errorMessage = null) }
        viewModelScope.launch { performSubmit() }
    }
}
