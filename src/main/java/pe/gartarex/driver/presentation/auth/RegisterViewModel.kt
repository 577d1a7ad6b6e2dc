package pe.gartarex.driver.presentation.auth

import answers.AnswerStateFactory
import usecase.UseCase
import androidx.lifecycle.RepositoryUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.RegisterState
import app.account.RegisterSubmitCoroutine
import app.driver.contract.VehicleRepositoryContract
import app.driver.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RegisterViewModel(
    val registerUseCase: UseCase,
    internal val postLoginTask: AnswerStateFactory,
    private val mobilityTypesUseCase: RepositoryUseCase,
) : ViewModel() {
    // region State: canonical data exposed via StateFlow
    internal val _uiState = MutableStateFlow(
        RegisterState("", "", "", "", "", "", "", "", false, null, false, false, emptyList(), false, null)
    )
    val state: StateFlow<RegisterState> = _uiState.asStateFlow()
    // endregion

    init {
        // The mobility types for the picker load as soon as the view model is created.
        loadMobilityTypes()
    }

    /** GET tipos-movilidad: the picker shows loading, then the list or the error. */
    private fun loadMobilityTypes() {
        _uiState.update { it.copy(isLoadingTypes = true, typesError = null) }
        viewModelScope.launch {
            when (val result = (mobilityTypesUseCase.repository as VehicleRepositoryContract).getTiposMovilidad()) {
                is Result.Success -> _uiState.update { it.copy(isLoadingTypes = false, mobilityTypes = result.data) }
                is Result.Failure -> _uiState.update { it.copy(isLoadingTypes = false, typesError = result.error.message) }
            }
        }
    }

    fun onNombresChange(text: String) {
        _uiState.update { it.copy(firstName = text) }
    }

    fun onApellidosChange(text: String) {
        _uiState.update { it.copy(lastName = text) }
    }

    /** Only digits are kept: "12a3-4" becomes "1234". */
    fun onDniChange(text: String) {
        _uiState.update { it.copy(documentNumber = text.filter { c -> c.isDigit() }) }
    }

    fun onCelularChange(text: String) {
        _uiState.update { it.copy(phone = text.filter { c -> c.isDigit() }) }
    }

    fun onEmailChange(text: String) {
        _uiState.update { it.copy(email = text) }
    }

    fun onPasswordChange(text: String) {
        _uiState.update { it.copy(password = text) }
    }

    /** [text] is the type's identity; the plate is kept only when the chosen type needs one. */
    fun onTipoMovilidadChange(text: String) {
        _uiState.update { value ->
            val mobilityType = value.mobilityTypes.firstOrNull { it.identity == text }
            value.copy(mobilityType = text, plate = if (mobilityType?.requierePlaca == true) value.plate else "")
        }
    }

    fun onPlacaChange(text: String) {
        _uiState.update { it.copy(plate = text.uppercase()) }
    }

    fun submitRegistration() {
        // isSubmitting is set before the coroutine launches, so a second call made while one is
        // running returns here without submitting twice.
        if (_uiState.value.isSubmitting) return
        // Mark as busy and clear any previous error before starting.
        _uiState.update { it.copy(isSubmitting = true, errorMessage = null) }
        viewModelScope.launch { performSubmit() }
    }

    /** Sends the form as it stands now; RegisterSubmitCoroutine is the body. */
    private suspend fun performSubmit() = coroutineScope {
        @Suppress("UNCHECKED_CAST")
        val body = RegisterSubmitCoroutine(this@RegisterViewModel, _uiState.value, null) as suspend CoroutineScope.() -> Unit
        body()
    }
}
