package app.driver.result

import errors.ErrorInfo

/**
 * The server answered with an error status, or with something that could not be used. [code] is
 * the HTTP status when there was one.
 */
class ServerError(val code: Int, message: String, cause: Throwable?) : ErrorInfo(message, cause)

/** The server answered, but refused the operation (an envelope with success = false). */
class RejectedError(message: String) : ErrorInfo(message, null)

/** The routing server gave no usable route. */
class RouteError(message: String, cause: Throwable?) : ErrorInfo(message, cause)

/** The request never reached the server (no network, timeout, unreachable host). */
class ConnectionError(message: String) : ErrorInfo(message, null)

/** The body of an answer was empty or could not be read. */
class ResponseError(message: String) : ErrorInfo(message, null)

/** The answer carried no data where some was expected. */
class NoDataError(message: String) : ErrorInfo(message, null)
