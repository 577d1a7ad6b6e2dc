/*
 * Wraps a single optional url, which is null when the response omits it or sends null.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentoUploadResponse(
    @Json(name = "url") val url: String? = null
)
