/*
 * One rating entry. estrellas is the only property without a default, so it must be supplied,
 * while the five text fields default to null when absent.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalificacionDto(
    @Json(name = "estrellas") val estrellas: Int,
    @Json(name = "comentario") val comentario: String? = null,
    @Json(name = "fecha") val fecha: String? = null,
    @Json(name = "tipo_servicio") val tipoServicio: String? = null,
    @Json(name = "origen") val origen: String? = null,
    @Json(name = "destino") val destino: String? = null,
)
