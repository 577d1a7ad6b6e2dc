/*
 * Loads the driver profile and uploads profile photos through the remote source. BaseRepository's
 * awaitDataResult turns each call into a labelled Result. Successes are then converted to domain
 * values, and failures are returned unchanged.
 */
package app.driver.network

import app.driver.contract.ProfileRepositoryContract
import app.driver.error.ErrorMapper
import app.driver.remote.DriverRemoteSource
import app.driver.result.Result
import app.mapper.toDomain
import app.model.DriverProfile
import pe.gartarex.driver.data.remote.dto.ConductorDto
import pe.gartarex.driver.data.remote.dto.FotoResponse

class ProfileRepository(
    val remote: DriverRemoteSource,
    errorMapper: ErrorMapper,
) : BaseRepository(errorMapper), ProfileRepositoryContract {

    override suspend fun getProfile(): Result<DriverProfile> =
        when (val result = awaitDataResult<ConductorDto>("profile.get") { remote.getProfile() }) {
            is Result.Success -> Result.Success(result.data.toDomain())
            is Result.Failure -> result
        }

    /**
     * The returned URL prefers fotoUrl, then url. When both are null it is an empty string, still
     * as a Success.
     */
    override suspend fun uploadPhoto(photoBytes: ByteArray): Result<String> =
        when (val result = awaitDataResult<FotoResponse>("profile.uploadPhoto") { remote.uploadPhoto(photoBytes) }) {
            is Result.Success -> Result.Success(result.data.fotoUrl ?: result.data.url ?: "")
            is Result.Failure -> result
        }
}
