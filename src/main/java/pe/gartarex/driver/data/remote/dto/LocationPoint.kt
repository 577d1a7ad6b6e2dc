/*
 * One location sample: coordinates, timestamp and optional accuracy; only accuracy defaults, to
 * null, when absent.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationPoint(
  @Json(name = "lat") val lat: Double,
  @Json(name = "lng") val lng: Double,
  @Json(name = "timestamp") val timestamp: Long,
  @Json(name = "accuracy") val accuracy: Float? = null,
)
