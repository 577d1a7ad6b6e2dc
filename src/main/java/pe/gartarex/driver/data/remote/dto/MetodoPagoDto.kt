/*
 * A payment method read from the JSON keys IDENTITY and LABEL; each is null when absent.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class MetodoPagoDto(
    @Json(name = "IDENTITY") val identity: String? = null,
    @Json(name = "LABEL") val label: String? = null,
)
