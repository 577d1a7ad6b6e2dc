/*
 * Supplies a new OkHttp client with default settings on each call.
 */
package app.image.loading

import okhttp3.OkHttpClient

object OkHttpClientFactory : Function0<OkHttpClient> {
    override fun invoke(): OkHttpClient = OkHttpClient()
}
