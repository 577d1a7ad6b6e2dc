/*
 * Carries tipo, monto, minutosRestriccion and mensaje. A missing numeric key defaults to zero and
 * a missing string key to null.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PenaltyDto(
    @Json(name = "tipo") val tipo: String? = null,
    @Json(name = "monto") val monto: Double = 0.0,
    @Json(name = "minutos_restriccion") val minutosRestriccion: Int = 0,
    @Json(name = "mensaje") val mensaje: String? = null,
)
