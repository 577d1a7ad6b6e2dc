/*
 * Decoded by Moshi from JSON: id is a required Int, while the upper-case CODIGO and DESCRIPCION
 * keys may be missing or null.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MotivoCancelacionDto(
    @Json(name = "id") val id: Int,
    @Json(name = "CODIGO") val codigo: String? = null,
    @Json(name = "DESCRIPCION") val descripcion: String? = null,
)
