/*
 * Holds one billing record for a trip as decoded by Moshi, where any field may be missing, and
 * turns it into a ResolvedTrip with non-null values and fixed fallbacks through resolve().
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FacturacionItemDto(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "LUGAR_INICIO") val lugarInicio: String? = null,
    @Json(name = "LUGAR_DESTINO") val lugarDestino: String? = null,
    @Json(name = "DRIVER_TOTAL") val driverTotal: Double? = null,
    @Json(name = "COBRO_TOTAL") val cobroTotal: Double? = null,
    @Json(name = "GARTAREX_TOTAL") val gartarexTotal: Double? = null,
    @Json(name = "TYPE_SERVICIO") val typeServicio: String? = null,
    @Json(name = "STATUS_IDENTITY") val statusIdentity: String? = null,
    @Json(name = "METODO_PAGO") val metodoPago: String? = null,
    @Json(name = "METODO_PAGO_LABEL") val metodoPagoLabel: String? = null,
    @Json(name = "IS_FINISHED") val isFinished: Boolean? = null,
    @Json(name = "service_meta") val serviceMeta: ServiceMetaDto? = null,
    @Json(name = "fecha_display") val fechaDisplay: String? = null,
    @Json(name = "created_at") val createdAt: String? = null,
    @Json(name = "cobros") val cobros: CobrosDto? = null,
) {
    /**
     * Payout falls back in order, so driverTotal null with cobroTotal 12.5 gives 12.5, and both
     * null give 0.0; payment method is defaulted before uppercasing, so "efectivo" becomes
     * "EFECTIVO"; createdAt is carried over as fecha; serviceMeta stays nullable.
     */
    fun resolve(): ResolvedTrip = ResolvedTrip(
        id = id ?: 0,
        lugarInicio = lugarInicio ?: "",
        lugarDestino = lugarDestino ?: "",
        driverTotal = driverTotal ?: cobroTotal ?: 0.0,
        gartarexTotal = gartarexTotal ?: 0.0,
        typeServicio = typeServicio ?: "TAXI",
        statusIdentity = statusIdentity ?: "FINALIZADA",
        metodoPago = (metodoPago ?: "EFECTIVO").uppercase(),
        metodoPagoLabel = metodoPagoLabel ?: "",
        isFinished = isFinished ?: false,
        serviceMeta = serviceMeta,
        fechaDisplay = fechaDisplay ?: "",
        fecha = createdAt ?: "",
    )
}
