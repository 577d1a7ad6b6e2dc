/*
 * Serializes the password as the single JSON field "password" through a generated Moshi adapter.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EliminarCuentaRequest(
    @Json(name = "password") val password: String
)
