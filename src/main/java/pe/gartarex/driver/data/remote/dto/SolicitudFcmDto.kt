package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payload de FCM con los datos de una solicitud de servicio.
 */
@JsonClass(generateAdapter = true)
data class SolicitudFcmDto(
    @Json(name = "id") val id: Int,
    @Json(name = "typeServicio") val typeServicio: String? = null,
    @Json(name = "lugarInicio") val lugarInicio: String? = null,
    @Json(name = "lugarDestino") val lugarDestino: String? = null,
    @Json(name = "latInicio") val latInicio: Double? = null,
    @Json(name = "lngInicio") val lngInicio: Double? = null,
    @Json(name = "latDestino") val latDestino: Double? = null,
    @Json(name = "lngDestino") val lngDestino: Double? = null,
    @Json(name = "cobroTotal") val cobroTotal: Double? = null,
    @Json(name = "driverTotal") val driverTotal: Double? = null,
    @Json(name = "distancia") val distancia: Double? = null,
    @Json(name = "timeoutSeg") val timeoutSeg: Int? = null,
    @Json(name = "riderNombres") val riderNombres: String? = null,
    @Json(name = "riderApellidos") val riderApellidos: String? = null,
    @Json(name = "riderPhone") val riderPhone: String? = null,
    @Json(name = "empresaNombre") val empresaNombre: String? = null,
    @Json(name = "descripcionPaquete") val descripcionPaquete: String? = null,
)
