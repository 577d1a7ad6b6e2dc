/*
 * Moshi's generated adapter maps this body's two optional fields, both null by default, to
 * snake_case JSON keys.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelarRequest(
    @Json(name = "motivo_cancelacion_id") val motivoCancelacionId: Int? = null,
    @Json(name = "motivo") val motivo: String? = null,
)
