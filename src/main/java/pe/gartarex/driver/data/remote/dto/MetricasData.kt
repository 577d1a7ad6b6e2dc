/*
 * Holds metric values decoded by Moshi from a JSON object, mapping each snake_case key to a
 * nullable property that defaults to null, so any key may be absent.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetricasData(
    @Json(name = "rating_promedio") val ratingPromedio: Double? = null,
    @Json(name = "total_calificaciones") val totalCalificaciones: Int? = null,
    @Json(name = "viajes_completados") val viajesCompletados: Int? = null,
    @Json(name = "tasa_aceptacion") val tasaAceptacion: Double? = null,
    @Json(name = "tasa_cancelacion") val tasaCancelacion: Double? = null,
    @Json(name = "rating_desglose") val ratingDesglose: Map<String, Int>? = null,
)
