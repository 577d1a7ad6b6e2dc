/*
 * Fetches coverage zones from the remote service and turns the outcome into a Result. An HTTP
 * error, an empty body, a missing data array or a thrown error each becomes a Failure, while a
 * data array is parsed into CoverageZone objects. The errorMapper inherited from BaseRepository
 * classifies both error responses and exceptions.
 */
package app.driver.network

import app.driver.contract.CoverageZoneRepositoryContract
import app.driver.error.ErrorMapper
import app.driver.remote.CoverageRemoteDataSource
import app.driver.result.NoDataError
import app.driver.result.ResponseError
import app.driver.result.Result
import app.log.AppLogger
import app.mapping.DtoMapper
import app.model.CoverageZone
import java.util.concurrent.CancellationException
import org.json.JSONObject

class CoverageZoneRepository(
    val remote: CoverageRemoteDataSource,
    errorMapper: ErrorMapper,
) : BaseRepository(errorMapper), CoverageZoneRepositoryContract {

    override suspend fun fetchZones(): Result<List<CoverageZone>> {
        return try {
            val response = remote.service.getZonasCobertura()
            if (!response.isSuccessful) {
                return Result.Failure(
                    errorMapper.mapResponse(
                        code = response.code(),
                        errorBody = response.errorBody(),
                        wrapperError = null,
                        rawResponse = response.raw(),
                    ),
                )
            }
            // The body is read as a raw string, not a typed DTO. A null body becomes an empty
            // string and so takes the empty-response branch.
            val body = response.body()?.string().orEmpty()
            if (body.isEmpty()) {
                return Result.Failure(ResponseError("Respuesta vacía"))
            }
            // optJSONArray gives null when "data" is absent or is not an array, so {"data":{}}
            // yields a NoDataError. Malformed JSON throws and is caught below.
            val data = JSONObject(body).optJSONArray("data")
                ?: return Result.Failure(NoDataError("No hay zonas de cobertura"))
            Result.Success(DtoMapper.parseCoverageZones(data))
        } catch (error: CancellationException) {
            // Cancellation is rethrown before the general Throwable catch, so coroutine
            // cancellation is never turned into a Failure.
            throw error
        } catch (error: Throwable) {
            AppLogger.logException()
            Result.Failure(errorMapper.mapThrowable("location.getZones", error))
        }
    }
}
