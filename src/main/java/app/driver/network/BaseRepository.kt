/*
 * Turns Retrofit calls into Result values for subclass repositories, sending transport and HTTP
 * errors through the shared errorMapper. enqueueCall only starts an asynchronous call whose
 * outcome goes to a LoggingCallback. The two suspend helpers await a Response wrapped in
 * ApiResponse and check, in order, the HTTP status, the body and the envelope's success flag. Each
 * helper rethrows CancellationException and converts any other Throwable into a Failure.
 */
package app.driver.network

import app.driver.callback.LoggingCallback
import app.driver.error.ErrorMapper
import app.driver.result.RejectedError
import app.driver.result.Result
import app.driver.result.ServerError
import java.util.concurrent.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import pe.gartarex.driver.data.remote.dto.ApiResponse
import retrofit2.Call
import retrofit2.Response

abstract class BaseRepository(
    protected val errorMapper: ErrorMapper,
) {
    companion object {
        internal val PLAIN_TEXT_MEDIA_TYPE = "text/plain".toMediaType()
    }

    // Fire-and-forget request; only failures while building or enqueuing the call are reported.
    fun enqueueCall(tag: String, call: () -> Call<*>): Result<Unit> {
        return try {
            // Only building and enqueuing the call run inside the try; the later response or
            // network failure goes to LoggingCallback, never to the returned Result.
            call().enqueue(LoggingCallback(tag))
            Result.Success(Unit)
        } catch (e: CancellationException) {
            // Caught before Throwable so cancellation propagates instead of becoming a Failure;
            // the coroutines CancellationException is an alias of this class.
            throw e
        } catch (e: Throwable) {
            Result.Failure(errorMapper.mapThrowable(tag, e))
        }
    }

    // A successful response with an empty body still counts as success here.
    suspend fun awaitUnitResult(
        label: String,
        apiCall: suspend () -> Response<ApiResponse<Any>>,
    ): Result<Unit> {
        return try {
            val response = apiCall()
            if (!response.isSuccessful) {
                // For a non-2xx status the body is never read; the status code, error body and raw
                // response go to mapResponse instead.
                return Result.Failure(
                    errorMapper.mapResponse(response.code(), response.errorBody(), null, response.raw())
                )
            }
            val envelope = response.body()
            if (envelope != null && !envelope.success) {
                // A null or blank server message is replaced by the fixed Spanish fallback text.
                val message = envelope.message?.takeIf { it.isNotBlank() } ?: "Operación rechazada por el servidor"
                return Result.Failure(RejectedError(message))
            }
            Result.Success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.Failure(errorMapper.mapThrowable(label, e))
        }
    }

    /**
     * Unlike awaitUnitResult, a missing body here is a failure, but a successful envelope may
     * still carry null data, which reaches the caller unchecked as its T.
     */
    suspend fun <T> awaitDataResult(
        label: String,
        apiCall: suspend () -> Response<ApiResponse<T>>,
    ): Result<T> {
        return try {
            val response = apiCall()
            if (!response.isSuccessful) {
                return Result.Failure(
                    errorMapper.mapResponse(response.code(), response.errorBody(), null, response.raw())
                )
            }
            val envelope = response.body()
                ?: return Result.Failure(ServerError(2, "Respuesta vacía del servidor", null))
            if (!envelope.success) {
                val message = envelope.message?.takeIf { it.isNotBlank() } ?: "Operación rechazada por el servidor"
                return Result.Failure(RejectedError(message))
            }
            // Generic types are erased, so this cast checks nothing at runtime; a mismatched data
            // type fails only where the caller uses it.
            @Suppress("UNCHECKED_CAST")
            Result.Success(envelope.data as T)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.Failure(errorMapper.mapThrowable(label, e))
        }
    }
}
