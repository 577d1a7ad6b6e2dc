/*
 * Holds settings read from a JSON object with snake_case keys, which are mapped to camelCase
 * properties by @Json. Every property is nullable and defaults to null, so a key missing from the
 * payload leaves its property null rather than failing.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi builds a dedicated adapter for this class at build time
 * instead of reading it by reflection at run time.
 */
@JsonClass(generateAdapter = true)
data class ConfigData(
    @Json(name = "busqueda_timeout_seg")        val busquedaTimeoutSeg: Int?    = null,
    @Json(name = "location_update_interval_seg")val locationUpdateIntervalSeg: Int? = null,
    @Json(name = "max_location_accuracy_m")     val maxLocationAccuracyM: Int?  = null,
    @Json(name = "max_distancia_aceptar_km")    val maxDistanciaAceptarKm: Int? = null,
    @Json(name = "velocidad_promedio_kmh")      val velocidadPromedioKmh: Int?  = null,
    @Json(name = "liquidacion_monto_minimo")    val liquidacionMontoMinimo: Double? = null,
    @Json(name = "soporte_telefono")            val soporteTelefono: String?    = null,
    @Json(name = "soporte_whatsapp")            val soporteWhatsapp: String?    = null,
    @Json(name = "version_minima_app")          val versionMinimaApp: String?   = null,
    @Json(name = "moneda")                      val moneda: String?             = null,
    @Json(name = "pais")                        val pais: String?               = null,
)
