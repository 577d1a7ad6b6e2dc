/*
 * Declares the driver's sign-in, sign-up and password-reset calls; each suspends and returns a
 * Result that is either Success with data or Failure with an ErrorInfo.
 */
package app.driver.domain

import app.driver.result.Result
import app.model.DriverSession

/** Signing in and signing up a driver. */
interface AuthRepositoryPort {

    suspend fun login(email: String, password: String): Result<DriverSession>

    suspend fun register(
        name: String,
        lastNamePaterno: String,
        lastNameMaterno: String,
        email: String,
        password: String,
        phone: String,
        dni: String,
        placaMoto: String,
        tipoMovilidad: String,
        photoBytes: ByteArray,
    ): Result<DriverSession>

    /**
     * Success carries Unit, so the caller learns only whether the request worked.
     */
    suspend fun forgotPassword(email: String): Result<Unit>
}
