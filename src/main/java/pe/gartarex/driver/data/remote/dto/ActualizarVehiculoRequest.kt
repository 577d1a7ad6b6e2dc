package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payload para actualizar los datos del vehículo del conductor.
 * Todos los campos son opcionales.
 *
 * @property marcaVehiculo Marca del vehículo.
 * @property colorVehiculo Color del vehículo.
 * @property placaVehiculo Placa del vehículo.
 * @property tipoMovilidad Tipo de movilidad.
 */
@JsonClass(generateAdapter = true)
data class ActualizarVehiculoRequest(
    @Json(name = "marca_vehiculo") val marcaVehiculo: String? = null,
    @Json(name = "color_vehiculo") val colorVehiculo: String? = null,
    @Json(name = "placa_vehiculo") val placaVehiculo: String? = null,
    @Json(name = "tipo_movilidad") val tipoMovilidad: String? = null,
)
