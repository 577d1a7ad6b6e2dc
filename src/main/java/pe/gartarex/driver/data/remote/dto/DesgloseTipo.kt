/*
 * Pairs a total double with a viajes int; both default to zero when the JSON omits them.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DesgloseTipo(
    @Json(name = "total")  val total:  Double = 0.0,
    @Json(name = "viajes") val viajes: Int    = 0
)
