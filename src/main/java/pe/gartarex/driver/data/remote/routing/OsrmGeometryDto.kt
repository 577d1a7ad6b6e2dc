package pe.gartarex.driver.data.remote.routing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent coordinates become an empty list; a JSON null is rejected.
 */
@JsonClass(generateAdapter = true)
data class OsrmGeometryDto(
    @Json(name = "coordinates") val coordinates: List<List<Double>> = emptyList(),
)
