package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Este objeto representa UN periodo (hoy, semana o mes)
// Contiene directamente: ganancia, viajes y desglose
@JsonClass(generateAdapter = true)
data class GananciaPeriodo(
    @Json(name = "ganancia") val ganancia: Double = 0.0,
    @Json(name = "viajes") val viajes: Int = 0,
    @Json(name = "desglose") val desglose: Map<String, DesgloseTipo>? = null // Puede ser null
)

// Este es el objeto principal que contiene los 3 periodos
@JsonClass(generateAdapter = true)
data class GananciasData(
    @Json(name = "hoy") val hoy: GananciaPeriodo? = null,
    @Json(name = "semana") val semana: GananciaPeriodo? = null,
    @Json(name = "mes") val mes: GananciaPeriodo? = null
)
