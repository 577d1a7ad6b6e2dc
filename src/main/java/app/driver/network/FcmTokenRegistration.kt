package app.driver.network

import pe.gartarex.driver.data.remote.dto.FcmTokenRequest

class FcmTokenRegistration(
    private val repository: PushTokenRepository,
    private val token: String,
) : suspend () -> Any? {
    /**
     * Passed to awaitUnitResult; it runs only when registerToken decides to send.
     */
    override suspend fun invoke(): Any? = repository.remote.service.setFcmToken(FcmTokenRequest(token))
}
