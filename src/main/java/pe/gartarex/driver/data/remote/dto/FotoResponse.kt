package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// ─────────────────────────────────────────────────────────────────────────────
// RESPONSES — campos nullable
// ─────────────────────────────────────────────────────────────────────────────

@JsonClass(generateAdapter = true)
data class FotoResponse(
    @Json(name = "foto_url") val fotoUrl: String? = null,
    @Json(name = "url")      val url:     String? = null
)
