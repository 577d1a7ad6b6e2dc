/*
 * Finds the city for a coordinate and turns the response into City. A not-found failure becomes a
 * null success.
 */
package app.driver.network

import app.driver.common.NotFoundError
import app.driver.error.ErrorMapper
import app.driver.result.Result
import app.driver.result.Result.Failure
import app.driver.result.Result.Success
import app.driver.data.remote.CityRemoteSource
import app.driver.domain.CityRepository
import app.model.City

internal class CityRepositoryImpl(
    private val remote: CityRemoteSource,
    errorMapper: ErrorMapper,
) : BaseRepository(errorMapper), CityRepository {

    // NotFound es un resultado normal ("no hay ciudad para este punto"), no error.
    override suspend fun detectCity(latitude: Double, longitude: Double): Result<City?> =
        when (val result = awaitDataResult("city.detect") {
            // On Success, a missing id becomes 0 and missing names become empty. Callers can tell
            // "no city" (null) apart from other errors, which stay Failure.
            remote.api.detectarCiudad(latitude, longitude)
        }) {
            is Success -> Success(result.data.let { ciudad ->
                City(ciudad.id ?: 0, ciudad.identityName ?: "", ciudad.nombre ?: "")
            })
            is Failure -> if (result.error is NotFoundError) Success(null) else result
        }
}
