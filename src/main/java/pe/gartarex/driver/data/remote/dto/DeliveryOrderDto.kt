/*
 * Holds order data from the remote service and maps each JSON key by its explicit name; every
 * property is nullable with a null default.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter; because every property has a default, a missing key leaves
 * null rather than causing an error.
 */
@JsonClass(generateAdapter = true)
data class DeliveryOrderDto(
    @Json(name = "empresa_nombre") val empresaNombre: String? = null,
    @Json(name = "empresa_direccion") val empresaDireccion: String? = null,
    @Json(name = "subtotal_productos") val subtotalProductos: Double? = null,
    @Json(name = "total_igv") val totalIgv: Double? = null,
    @Json(name = "precio_productos") val precioProductos: Double? = null,
    @Json(name = "costo_envio") val costoEnvio: Double? = null,
    @Json(name = "monto_descuento") val montoDescuento: Double? = null,
    @Json(name = "monto_total") val montoTotal: Double? = null,
    @Json(name = "metodo_pago") val metodoPago: String? = null,
    @Json(name = "nota_cliente") val notaCliente: String? = null,
    @Json(name = "items") val items: List<DeliveryOrderItemDto>? = null
)
