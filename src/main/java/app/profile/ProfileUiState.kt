package app.profile

/**
 * The defaults describe the state before any profile loads. ratingText is separate from rating,
 * so the two must be updated together. A null message means there is nothing to show.
 */
data class ProfileUiState(
    val isLoading: Boolean = false,
    val nombre: String = "",
    val email: String = "",
    val celular: String = "",
    val dni: String = "",
    val ciudad: String = "",
    val tipoMovilidad: String = "",
    val placa: String = "",
    val photoUrl: String = "",
    val rating: Double = 0.0,
    val ratingText: String = "0.0",
    val isActive: Boolean = false,
    val serviciosAutorizados: List<String> = emptyList(),
    val isUploadingPhoto: Boolean = false,
    val photoUploadedMessage: String? = null,
    val sessionExpired: Boolean = false,
    val loggedOut: Boolean = false,
    val errorMessage: String? = null
)
