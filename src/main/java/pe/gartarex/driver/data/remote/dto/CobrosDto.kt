/*
 * Holds one service's charge breakdown as read from JSON. Each snake_case key maps onto a Kotlin
 * property. Every field is nullable and defaults to null, so an absent key and an explicit JSON
 * null give the same value.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CobrosDto(
    @Json(name = "tipo_servicio") val tipoServicio: String? = null,
    @Json(name = "cobrar_cliente") val cobrarCliente: Double? = null,
    @Json(name = "driver_recibe") val driverRecibe: Double? = null,
    @Json(name = "gartarex_recibe") val gartarexRecibe: Double? = null,
    @Json(name = "entregar_gartarex") val entregarGartarex: Double? = null,
    @Json(name = "subtotal_productos") val subtotalProductos: Double? = null,
    @Json(name = "igv") val igv: Double? = null,
    @Json(name = "costo_envio") val costoEnvio: Double? = null,
    @Json(name = "descuento") val descuento: Double? = null,
    @Json(name = "empresa_recibe") val empresaRecibe: Double? = null,
    @Json(name = "moneda") val moneda: String? = null,
)
