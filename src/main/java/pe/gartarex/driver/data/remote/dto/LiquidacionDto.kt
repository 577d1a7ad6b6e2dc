/*
 * Holds one settlement record read from JSON, mapping snake_case keys to camelCase properties
 * through @Json.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so absent keys give 0, 0.0 or null.
 */
@JsonClass(generateAdapter = true)
data class LiquidacionDto(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "tipo") val tipo: String? = null,
    @Json(name = "monto") val monto: Double = 0.0,
    @Json(name = "estado") val estado: String? = null,
    @Json(name = "referencia") val referencia: String? = null,
    @Json(name = "fecha_limite") val fechaLimite: String? = null,
    @Json(name = "fecha_pago") val fechaPago: String? = null,
    @Json(name = "created_at") val createdAt: String? = null
)
