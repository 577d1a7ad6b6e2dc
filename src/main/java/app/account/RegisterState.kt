package app.account

import app.model.TipoMovilidad

/**
 * The register form under the API's fields (nombres, apellidos, dni, celular, email, password,
 * tipo_movilidad, placa_vehiculo), the submit flags, and the mobility types the server offers.
 */
data class RegisterState(
    val firstName: String,
    val lastName: String,
    val documentNumber: String,
    val phone: String,
    val email: String,
    val password: String,
    val mobilityType: String,
    val plate: String,
    val isSubmitting: Boolean,
    val errorMessage: String?,
    val registrationSuccess: Boolean,
    val pendingApproval: Boolean,
    val mobilityTypes: List<TipoMovilidad>,
    val isLoadingTypes: Boolean,
    val typesError: String?,
)
