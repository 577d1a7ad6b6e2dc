package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Este es el objeto principal que contiene los 3 periodos
@JsonClass(generateAdapter = true)
data class GananciasData(
    @Json(name = "hoy") val hoy: GananciaPeriodo? = null,
    @Json(name = "semana") val semana: GananciaPeriodo? = null,
    @Json(name = "mes") val mes: GananciaPeriodo? = null
)
