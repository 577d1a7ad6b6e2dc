/*
 * Wraps one driver status change as a suspend function value: invoking it sends the given status
 * in a StatusRequest through the repository's remote service and returns the raw Retrofit
 * response.
 */
package app.driver.network

import app.driver.remote.DriverRemoteSourceImpl
import pe.gartarex.driver.data.remote.dto.ApiResponse
import pe.gartarex.driver.data.remote.dto.StatusRequest
import retrofit2.Response

class ChangeStatusContinuation(
    private val repository: DriverStatusRepository,
    private val status: String,
) : suspend () -> Response<ApiResponse<Any>> {
    /**
     * The cast throws ClassCastException if the repository's remote is any other
     * DriverRemoteSource implementation.
     */
    override suspend fun invoke(): Response<ApiResponse<Any>> =
        (repository.remote as DriverRemoteSourceImpl).service.changeStatus(StatusRequest(status = status))
}
