/*
 * Onboarding result object: status is required, while documentos and mensaje default to null when
 * their keys are absent.
 */
package pe.gartarex.driver.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnboardingData(
    @Json(name = "status") val status: String,
    @Json(name = "documentos") val documentos: List<DocumentoDto>? = null,
    @Json(name = "mensaje") val mensaje: String? = null,
)
