/*
 * Holds one order line item read from JSON; every property is nullable and defaults to null, so
 * partial item objects still deserialize.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryOrderItemDto(
    @Json(name = "nombre") val nombre: String? = null,
    @Json(name = "cantidad") val cantidad: Int? = null,
    @Json(name = "precio_unitario") val precioUnitario: Double? = null,
    @Json(name = "precio_total") val precioTotal: Double? = null,
    @Json(name = "foto") val foto: String? = null,
)
