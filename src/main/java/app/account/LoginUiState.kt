/*
 * Immutable snapshot of the login screen: form input, login outcome flags and forgot-password
 * request progress.
 */
package app.account

data class LoginUiState(
    val email: String,
    val password: String,
    val isLoading: Boolean,
    val errorMessage: String?,
    val loginSuccess: Boolean,
    val pendienteAprobacion: Boolean,
    val forgotPasswordSent: Boolean,
    val isSendingForgot: Boolean,
    val forgotErrorMessage: String?
)
