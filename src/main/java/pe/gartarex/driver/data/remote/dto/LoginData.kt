/*
 * Login response holding a token, conductor, authorized services and a pending flag; every
 * property has a default, so absent keys still parse.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginData(
  @Json(name = "token") val token: String = "",
  @Json(name = "conductor") val conductor: ConductorDto = ConductorDto(),
  @Json(name = "servicios_autorizados") val serviciosAutorizados: List<String>? = null,
  @Json(name = "pendiente") val pendiente: Boolean = false,
)
