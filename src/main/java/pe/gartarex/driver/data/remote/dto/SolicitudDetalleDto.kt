/*
 * Holds one service request's details as read from JSON by Moshi, mapping upper-case and
 * snake_case keys onto Kotlin properties. The passenger, charges and delivery-order objects are
 * read by their own nested DTO types.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With the generated adapter, a key missing from the JSON takes the constructor default: id
 * becomes 0, statusIdentity becomes an empty string, and the rest become null. An explicit null
 * for id or statusIdentity makes Moshi throw instead.
 */
@JsonClass(generateAdapter = true)
data class SolicitudDetalleDto(
    @Json(name = "id")               val id: Int = 0,
    @Json(name = "STATUS_IDENTITY")  val statusIdentity: String = "",
    @Json(name = "TYPE_SERVICIO")    val typeServicio: String? = null,
    @Json(name = "LUGAR_INICIO")     val lugarInicio: String? = null,
    @Json(name = "LUGAR_DESTINO")    val lugarDestino: String? = null,
    @Json(name = "LAT_INICIO")       val latInicio: Double? = null,
    @Json(name = "LNG_INICIO")       val lngInicio: Double? = null,
    @Json(name = "LAT_DESTINO")      val latDestino: Double? = null,
    @Json(name = "LNG_DESTINO")      val lngDestino: Double? = null,
    @Json(name = "COBRO_TOTAL")      val cobroTotal: Double? = null,
    @Json(name = "DRIVER_TOTAL")     val driverTotal: Double? = null,
    @Json(name = "GARTAREX_TOTAL")     val gartarexTotal: Double? = null,
    @Json(name = "METODO_PAGO")      val metodoPago: String? = null,
    @Json(name = "pasajero")         val pasajero: PasajeroDto? = null,
    @Json(name = "cobros")           val cobros: CobrosDto? = null,
    @Json(name = "delivery_order")   val deliveryOrder: DeliveryOrderDto? = null,
    @Json(name = "created_at")       val createdAt: String? = null
)
