package app.driver.error

import app.driver.common.UnauthorizedError
import app.driver.common.NotFoundError
import app.driver.result.ConnectionError
import app.driver.result.ResponseError
import app.driver.result.ServerError
import app.log.AppLogger
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import errors.ErrorInfo
import java.io.IOException
import okhttp3.ResponseBody
import pe.gartarex.driver.data.network.error.ApiErrorBody

/**
 * Turns what went wrong in a call into the error the repositories return: an HTTP error status
 * with its ApiErrorBody, or an exception thrown on the way.
 */
class ErrorMapper(moshi: Moshi) {

    private val errorBodyAdapter = moshi.adapter(ApiErrorBody::class.java)

    /**
     * [wrapperError] is an error body already read elsewhere; without it the [errorBody] is
     * parsed. The server's message wins, then its first validation message, then a text for the
     * status: 401 becomes UnauthorizedError, 404 NotFoundError, any other status ServerError.
     */
    fun mapResponse(
        code: Int,
        errorBody: ResponseBody?,
        wrapperError: ApiErrorBody?,
        rawResponse: okhttp3.Response,
    ): ErrorInfo {
        val body = wrapperError ?: parseErrorBody(errorBody)
        val serverMessage = body?.message?.takeIf { it.isNotBlank() }
            ?: body?.errors?.values?.flatten()?.firstOrNull { it.isNotBlank() }
        AppLogger.logWarning(rawResponse.request.method, rawResponse.request.url, code, body?.errorCode)
        return when (code) {
            401 -> UnauthorizedError(serverMessage ?: "Tu sesión ha expirado, vuelve a iniciar sesión")
            404 -> NotFoundError(serverMessage ?: "No se encontró lo solicitado")
            else -> ServerError(code, serverMessage ?: "Error del servidor ($code)", null)
        }
    }

    /**
     * A body that cannot be read becomes ResponseError, any other IOException ConnectionError, and
     * anything else ServerError with code 0. [tag] names the call in the log.
     */
    fun mapThrowable(tag: String, error: Throwable): ErrorInfo {
        AppLogger.logException(tag, error)
        return when (error) {
            is JsonDataException, is JsonEncodingException -> ResponseError("Respuesta inválida del servidor")
            is IOException -> ConnectionError("Sin conexión con el servidor")
            else -> ServerError(0, error.message ?: "Error inesperado", error)
        }
    }

    // An unreadable error body counts as none, so the status alone decides the error.
    private fun parseErrorBody(errorBody: ResponseBody?): ApiErrorBody? {
        val text = errorBody?.string().orEmpty()
        if (text.isBlank()) return null
        return try {
            errorBodyAdapter.fromJson(text)
        } catch (e: IOException) {
            null
        } catch (e: JsonDataException) {
            null
        }
    }
}
