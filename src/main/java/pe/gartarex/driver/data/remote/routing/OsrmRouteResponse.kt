/*
 * Routing reply's code and routes; absent keys default to empty string and empty list.
 */
package pe.gartarex.driver.data.remote.routing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OsrmRouteResponse(
    @Json(name = "code") val code: String = "",
    @Json(name = "routes") val routes: List<OsrmRouteDto> = emptyList(),
)
