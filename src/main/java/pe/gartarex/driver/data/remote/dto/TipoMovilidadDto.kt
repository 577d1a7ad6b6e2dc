/*
 * Holds a mobility type: identity, name and servicios default to null when absent, and
 * requierePlaca, read from requiere_placa, defaults to true.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TipoMovilidadDto(
   @Json(name = "identity")
   val identity: String? = null,
   @Json(name = "name")
   val name: String? = null,
   @Json(name = "requiere_placa")
   val requierePlaca: Boolean = true,
   @Json(name = "servicios")
   val servicios: List<String>? = null
)
