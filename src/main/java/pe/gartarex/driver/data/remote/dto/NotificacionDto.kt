/*
 * Models one notification JSON object keyed by id, TITULO, MENSAJE, TIPO, LEIDA and created_at;
 * only id is required, the rest have defaults.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificacionDto(
    @Json(name = "id") val id: Int,
    @Json(name = "TITULO") val titulo: String? = null,
    @Json(name = "MENSAJE") val mensaje: String? = null,
    @Json(name = "TIPO") val tipo: String? = null,
    @Json(name = "LEIDA") val leida: Boolean = false,
    @Json(name = "created_at") val createdAt: String? = null,
)
