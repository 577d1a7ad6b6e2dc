package app.network

import app.driver.DriverSecureStore
import app.driver.store.AuthTokenStore
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds "Authorization: Bearer <auth_token>" to every request while a token is stored (after login or
 * registration); without one the request goes out unchanged.
 */
class AuthInterceptor(private val authTokenStore: AuthTokenStore) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = (authTokenStore.store as DriverSecureStore).prefs.getString("auth_token", "").orEmpty()
        val request = if (token.isEmpty()) {
            chain.request()
        } else {
            chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        }
        return chain.proceed(request)
    }
}
