/*
 * Maps the JSON keys autorizados, permitidos_por_vehiculo and tipo_movilidad to nullable
 * properties that default to null when absent.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiciosData(
    @Json(name = "autorizados") val autorizados: List<String>? = null,
    @Json(name = "permitidos_por_vehiculo") val permitidosPorVehiculo: List<String>? = null,
    @Json(name = "tipo_movilidad") val tipoMovilidad: String? = null
)
