/*
 * Carries one location report: latitude and longitude are required, while accuracy and
 * solicitud_id are optional and default to null.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UbicacionRequest(
    @Json(name = "lat")          val lat: Double,
    @Json(name = "lng")          val lng: Double,
    @Json(name = "accuracy")     val accuracy: Float? = null,
    @Json(name = "solicitud_id") val solicitudId: Int? = null,
)
