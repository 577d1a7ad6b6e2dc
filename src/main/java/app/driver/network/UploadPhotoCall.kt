/*
 * Uploads the driver's photo bytes as a multipart JPEG under form field "foto".
 */
package app.driver.network

import app.driver.remote.DriverRemoteSourceImpl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

private suspend fun ProfileRepository.uploadPhotoCall(photoBytes: ByteArray) = run {
    // The bytes are labelled image/jpeg without any check of their content.
    val requestBody = photoBytes.toRequestBody("image/jpeg".toMediaType())
    val part = MultipartBody.Part.createFormData("foto", "foto_conductor.jpg", requestBody)
    (remote as DriverRemoteSourceImpl).service.uploadPhoto(part)
}
