/*
 * Registers the device push token with the backend, skipping a token equal to the last one sent
 * successfully. That token is kept in the secure store's shared preferences under last_fcm_token.
 */
package app.driver.network

import app.driver.DriverSecureStore
import app.driver.contract.PushTokenRepositoryContract
import app.driver.error.ErrorMapper
import app.driver.remote.PushRemoteDataSource
import app.driver.result.Result
import app.driver.store.PushSecureStore

class PushTokenRepository(
    val remote: PushRemoteDataSource,
    val pushTokenCache: PushSecureStore,
    errorMapper: ErrorMapper,
) : BaseRepository(errorMapper), PushTokenRepositoryContract {

    override suspend fun registerToken(token: String): Result<Unit> {
        // An empty token or the one already registered is not sent again.
        val skip = token.isEmpty() ||
            ((pushTokenCache.store as DriverSecureStore).prefs.getString("last_fcm_token", "") ?: "") == token
        // A skipped token counts as success without any network call.
        if (skip) return Result.Success(Unit)
        val result = awaitUnitResult("notificaciones.registerFcm", FcmTokenRegistration(this, token))
        // The token is saved only after success, so a failed registration is sent again on the
        // next call with the same token.
        if (result is Result.Success) {
            (pushTokenCache.store as DriverSecureStore).prefs.edit().putString("last_fcm_token", token).apply()
        }
        return result
    }
}
