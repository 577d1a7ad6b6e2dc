package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wrapper genérico para las respuestas del backend:
 * ```json
 * { "success": true, "data": {...}, "message": "..." }
 * ```
 *
 * @param T Tipo del payload en `data`.
 */
@JsonClass(generateAdapter = false)
data class ApiResponse<T>(
    @Json(name = "success") val success: Boolean = true,
    @Json(name = "data") val data: T? = null,
    @Json(name = "message") val message: String? = null,
)
