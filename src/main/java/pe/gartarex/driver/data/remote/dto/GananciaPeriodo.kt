package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// ─────────────────────────────────────────────────────────────────────────────
// RESPONSE GANANCIA
// ─────────────────────────────────────────────────────────────────────────────

@JsonClass(generateAdapter = true)
data class GananciaPeriodo(
    @Json(name = "ganancia") val ganancia: Double = 0.0,
    @Json(name = "viajes")   val viajes:   Int    = 0,
    @Json(name = "desglose") val desglose: Map<String, DesgloseTipo>? = null
)
