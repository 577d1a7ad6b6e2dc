/*
 * Holds one record of names, contact data, vehicle details, status flags and trip statistics, each
 * filled from its own JSON key, with one lower-case key (foto_url) among upper-case ones.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConductorDto(
    @Json(name = "KEY_FIREBASE") val keyFirebase: String? = null,
    @Json(name = "NOMBRES") val nombres: String? = null,
    @Json(name = "APELLIDOS") val apellidos: String? = null,
    @Json(name = "EMAIL") val email: String? = null,
    @Json(name = "CELULAR") val celular: String? = null,
    @Json(name = "DNI") val dni: String? = null,
    @Json(name = "CIUDAD") val ciudad: String? = null,
    @Json(name = "TIPO_MOVILIDAD") val tipoMovilidad: String? = null,
    @Json(name = "PLACA_VEHICULO") val placaVehiculo: String? = null,
    @Json(name = "MARCA_VEHICULO") val marcaVehiculo: String? = null,
    @Json(name = "COLOR_VEHICULO") val colorVehiculo: String? = null,
    @Json(name = "STATUS") val status: String? = null,
    @Json(name = "CURRENT_STATUS") val currentStatus: String? = null,
    @Json(name = "RANKING") val ranking: Double? = null,
    @Json(name = "foto_url") val fotoUrl: String? = null,
    @Json(name = "TOTAL_VIAJES") val totalViajes: Int? = null,
    @Json(name = "EVALUACION") val evaluacion: Double? = null,
    @Json(name = "MINUTOS_EN_LINEA") val minutosEnLinea: Int? = null,
    @Json(name = "TIEMPO_EN_LINEA_DISPLAY") val tiempoEnLineaDisplay: String? = null,
    @Json(name = "IS_SUSPENDIDO") val isSuspendido: Boolean? = null,
    @Json(name = "IS_ACTIVE") val isActive: Boolean? = null,
    @Json(name = "SERVICIOS_AUTORIZADOS") val serviciosAutorizados: List<String>? = null,
)
