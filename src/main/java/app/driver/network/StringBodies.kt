/*
 * Builds plain-text OkHttp request bodies from strings, using the base repository's media type.
 */
package app.driver.network

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

private val PLAIN_TEXT_MEDIA_TYPE = BaseRepository.PLAIN_TEXT_MEDIA_TYPE

fun String.toRequestBody(): RequestBody = this.toRequestBody(PLAIN_TEXT_MEDIA_TYPE)
