/*
 * Holds cancellation restriction values under upper-case JSON keys, except the lower-case mensaje.
 * Every field is nullable and defaults to null, so an absent key and an explicit null read the
 * same.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelRestriccionesDto(
    @Json(name = "LIMITE_DIARIO")                val limiteDiario: Int? = null,
    @Json(name = "CANCELACIONES_HOY")            val cancelacionesHoy: Int? = null,
    @Json(name = "GRACE_PERIOD_MINUTES")         val gracePeriodMinutes: Int? = null,
    @Json(name = "PENALIDAD_FUERA_GRACIA")       val penalidadFueraGracia: Double? = null,
    @Json(name = "mensaje")                      val mensaje: String? = null,
)
