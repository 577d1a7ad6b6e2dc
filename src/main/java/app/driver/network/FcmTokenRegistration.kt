/*
 * Wraps one push-token upload as a suspend function value, which PushTokenRepository hands to
 * awaitUnitResult to send the token.
 */
package app.driver.network

import pe.gartarex.driver.data.remote.dto.ApiResponse
import pe.gartarex.driver.data.remote.dto.FcmTokenRequest
import retrofit2.Response

class FcmTokenRegistration(
    private val repository: PushTokenRepository,
    private val token: String,
) : suspend () -> Response<ApiResponse<Any>> {
    override suspend fun invoke(): Response<ApiResponse<Any>> = repository.remote.service.setFcmToken(FcmTokenRequest(token))
}
