/*
 * Moshi DTO whose three nullable fields read JSON keys, two of them uppercase; any key absent from
 * the JSON leaves its field null.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CiudadDto(
    @Json(name = "id")            val id: Int? = null,
    @Json(name = "IDENTITY_NAME") val identityName: String? = null,
    @Json(name = "NOMBRE")        val nombre: String? = null,
)
