package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Envelope genérico para respuestas que devuelven una **lista** de items.
 *
 * @param T Tipo del ítem en el array `data`.
 * @property success Flag de éxito del backend.
 * @property data Lista de ítems, o null.
 * @property message Mensaje descriptivo.
 * @property noLeidas Contador de no leídas (campo top-level `no_leidas`).
 */
@JsonClass(generateAdapter = false)
data class ApiListResponse<T>(
    @Json(name = "success") val success: Boolean = true,
    @Json(name = "data") val data: List<T>? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "no_leidas") val noLeidas: Int? = null,
)
