/*
 * Describes one route: an optional geometry, plus distance and duration values that default to 0.0
 * when absent.
 */
package pe.gartarex.driver.data.remote.routing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OsrmRouteDto(
    @Json(name = "geometry")  val geometry: OsrmGeometryDto? = null,
    @Json(name = "distance")  val distance: Double = 0.0,
    @Json(name = "duration")  val duration: Double = 0.0,
)
