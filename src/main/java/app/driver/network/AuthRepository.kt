/*
 * Turns login, registration and password-recovery calls on the remote auth API into Result values
 * for the domain layer. Login and register each run their call through the base repository's
 * awaitDataResult under a label and map the returned LoginData to a DriverSession. Each then
 * passes the result to saveToken, which writes the session token into the secure store's
 * preferences. Login also replaces the messages of unauthorized and not-found errors with
 * user-facing Spanish text.
 */
package app.driver.network

import app.driver.DriverSecureStore
import app.driver.common.UnauthorizedError
import app.driver.common.NotFoundError
import app.driver.error.ErrorMapper
import app.driver.result.Result
import app.driver.result.Result.Success
import app.driver.domain.AuthRepositoryPort
import app.driver.remote.AuthRemote
import app.driver.store.AuthTokenStore
import app.mapper.toDriverSession
import app.model.DriverSession
import pe.gartarex.driver.data.remote.dto.LoginData
import pe.gartarex.driver.data.remote.dto.LoginRequest

class AuthRepository(
    private val remote: AuthRemote,
    private val authTokenStore: AuthTokenStore,
    errorMapper: ErrorMapper,
) : BaseRepository(errorMapper), AuthRepositoryPort {

    override suspend fun login(
        email: String,
        password: String
    ): Result<DriverSession> {
        val result = awaitDataResult(
            label = "auth.login",
            apiCall = { remote.api.login(LoginRequest(email, password)) },
        ).mapData(LoginData::toDriverSession)
            .updateError {
                // Only these two error types get new messages, and each keeps its wrapped cause e;
                // any other error passes through unchanged.
                when(it) {
                    is UnauthorizedError -> UnauthorizedError("Credenciales incorrectas", e = it.e)
                    is NotFoundError -> NotFoundError(message = "No se encontró la cuenta", e = it.e)
                    else -> { it }
                }
            }

        // The token is written before the result is returned, so a successful login has already
        // stored its token when the caller receives the session.
        saveToken(result)
        return result
    }

    private fun saveToken(result: Result<DriverSession>) {
        // A failure or an empty token writes nothing, so any token already under auth_token stays;
        // apply() commits the edit asynchronously.
        if (result is Success && result.data.token.isNotEmpty()) {
            (authTokenStore.store as DriverSecureStore).prefs.edit().putString("auth_token", result.data.token).apply()
        }
    }

    override suspend fun register(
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
    ): Result<DriverSession> {
        // Every field, including the photo bytes, goes out in one request; unlike login, errors
        // here keep their original messages.
        val result = awaitDataResult(
            label = "auth.register",
            apiCall = {
                remote.api.register(
                    RegisterRequest(
                        name = name,
                        apellidoPaterno = lastNamePaterno,
                        apellidoMaterno = lastNameMaterno,
                        email = email,
                        password = password,
                        phone = phone,
                        dni = dni,
                        placaMoto = placaMoto,
                        tipoMovilidad = tipoMovilidad,
                        foto = photoBytes,
                    )
                )
            },
        ).mapData(LoginData::toDriverSession)

        saveToken(result)
        return result
    }

    /** Asks the server to send the password-recovery mail to [email]. */
    override suspend fun forgotPassword(email: String): Result<Unit> =
        awaitUnitResult("auth.forgotPassword") { remote.api.forgotPassword(mapOf("email" to email)) }
}
