package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payload para actualizar los datos de contacto del conductor.
 * Ambos campos son opcionales.
 *
 * @property celular Nuevo celular del conductor. Null si no se quiere actualizar.
 * @property direccion Nueva dirección del conductor. Null si no se quiere actualizar.
 */
@JsonClass(generateAdapter = true)
data class ActualizarDatosRequest(
    @Json(name = "celular") val celular: String? = null,
    @Json(name = "direccion") val direccion: String? = null,
)
