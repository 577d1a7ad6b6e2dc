/*
 * Request body carrying the current password, a new one and its confirmation, sent under
 * snake_case JSON keys.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CambiarPasswordRequest(
  @Json(name = "password_actual") val passwordActual: String,
  @Json(name = "password_nueva") val passwordNueva: String,
  @Json(name = "password_nueva_confirmation") val passwordNuevaConfirmation: String,
)
