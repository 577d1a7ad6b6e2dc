/*
 * Rating request body: a required star count and an optional comment that defaults to null.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalificarRequest(
    @Json(name = "estrellas") val estrellas: Int,
    @Json(name = "comentario") val comentario: String? = null,
)
