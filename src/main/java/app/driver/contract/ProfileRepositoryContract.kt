package app.driver.contract

import app.driver.result.Result
import app.model.DriverProfile

/** The driver's profile on the server and its photo. */
interface ProfileRepositoryContract {

    suspend fun getProfile(): Result<DriverProfile>

    /** Gives the URL of the uploaded photo. */
    suspend fun uploadPhoto(photoBytes: ByteArray): Result<String>
}
