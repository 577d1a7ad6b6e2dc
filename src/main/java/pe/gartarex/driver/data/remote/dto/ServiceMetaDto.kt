package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Presentation metadata for a trip service type.
 */
@JsonClass(generateAdapter = true)
data class ServiceMetaDto(
    @Json(name = "label") val label: String = "",
    @Json(name = "emoji") val emoji: String = "",
    @Json(name = "color_hex") val colorHex: String = "",
)
