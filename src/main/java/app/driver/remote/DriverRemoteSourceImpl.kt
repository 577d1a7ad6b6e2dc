package app.driver.remote

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import pe.gartarex.driver.data.remote.ApiService
import pe.gartarex.driver.data.remote.dto.ApiResponse
import pe.gartarex.driver.data.remote.dto.ConductorDto
import pe.gartarex.driver.data.remote.dto.FotoResponse
import retrofit2.Response

/** [DriverRemoteSource] over the API service, which it also exposes for the status call. */
class DriverRemoteSourceImpl(val service: ApiService) : DriverRemoteSource {

    override suspend fun getProfile(): Response<ApiResponse<ConductorDto>> = service.getProfile()

    // The photo goes as the multipart form field "foto", named foto_conductor.jpg.
    override suspend fun uploadPhoto(photoBytes: ByteArray): Response<ApiResponse<FotoResponse>> {
        val requestBody = photoBytes.toRequestBody("image/jpeg".toMediaType())
        val part = MultipartBody.Part.createFormData("foto", "foto_conductor.jpg", requestBody)
        return service.uploadPhoto(part)
    }
}
