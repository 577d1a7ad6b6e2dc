/*
 * Holds a cancellation preview read from JSON with snake_case keys. Any absent key takes its
 * default: both flags true, counts and minutes zero, and message and penalty null.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelPreviewDto(
    @Json(name = "puede_cancelar")       val puedeCancelar: Boolean = true,
    @Json(name = "es_gratis")            val esGratis: Boolean = true,
    @Json(name = "cancelaciones_hoy")    val cancelacionesHoy: Int = 0,
    @Json(name = "limite_diario")        val limiteDiario: Int = 0,
    @Json(name = "minutos_transcurridos") val minutosTranscurridos: Double = 0.0,
    @Json(name = "mensaje")              val mensaje: String? = null,
    @Json(name = "penalidad")            val penalidad: PenaltyDto? = null,
)
