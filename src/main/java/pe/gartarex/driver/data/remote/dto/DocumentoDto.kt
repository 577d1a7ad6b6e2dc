/*
 * Describes one document entry with five nullable strings and three booleans, and JSON por_vencer
 * maps to porVencer. Every property has a default, so any key may be missing.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentoDto(
    @Json(name = "campo")       val campo: String?       = null,
    @Json(name = "tipo")        val tipo: String?        = null,
    @Json(name = "nombre")      val nombre: String?      = null,
    @Json(name = "subido")      val subido: Boolean      = false,
    @Json(name = "url")         val url: String?         = null,
    @Json(name = "vencimiento") val vencimiento: String?   = null,
    @Json(name = "por_vencer")  val porVencer: Boolean  = false,
    @Json(name = "vencido")     val vencido: Boolean    = false
)
