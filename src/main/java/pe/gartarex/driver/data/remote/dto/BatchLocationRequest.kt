package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Envelope para enviar un lote de posiciones GPS.
 *
 * @property locations Lista de puntos GPS.
 */
@JsonClass(generateAdapter = true)
data class BatchLocationRequest(
    @Json(name = "locations") val locations: List<LocationPoint>,
)
