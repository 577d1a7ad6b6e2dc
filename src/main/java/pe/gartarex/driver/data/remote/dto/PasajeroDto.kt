/*
 * Holds three optional strings read from the keys NOMBRES, APELLIDOS and PHONE; any missing key
 * leaves its field null.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PasajeroDto(
    @Json(name = "NOMBRES") val nombres: String? = null,
    @Json(name = "APELLIDOS") val apellidos: String? = null,
    @Json(name = "PHONE") val phone: String? = null
)
