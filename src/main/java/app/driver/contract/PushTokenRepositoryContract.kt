package app.driver.contract

import app.driver.result.Result

/** Registers the device's push token with the server. */
interface PushTokenRepositoryContract {

    suspend fun registerToken(token: String): Result<Unit>
}
