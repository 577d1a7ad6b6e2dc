package app.driver.remote

import pe.gartarex.driver.data.remote.dto.ApiResponse
import pe.gartarex.driver.data.remote.dto.ConductorDto
import pe.gartarex.driver.data.remote.dto.FotoResponse
import retrofit2.Response

/** The driver's own data on the server: the profile and its photo. */
interface DriverRemoteSource {

    suspend fun getProfile(): Response<ApiResponse<ConductorDto>>

    /** [photoBytes] must be a JPEG image. */
    suspend fun uploadPhoto(photoBytes: ByteArray): Response<ApiResponse<FotoResponse>>
}
