package app.network

import app.driver.store.PrefsCleaner
import okhttp3.Interceptor
import okhttp3.Response

/**
 * On an HTTP 401 the stored session is wiped (PrefsCleaner.clearAll), so the next start goes to
 * login; the response still reaches the caller, which maps it to its session error. The cleaner is
 * taken lazily, when the first 401 arrives.
 */
class UnauthorizedInterceptor(private val prefsCleaner: Lazy<PrefsCleaner>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 401) {
            prefsCleaner.value.clearAll()
        }
        return response
    }
}
