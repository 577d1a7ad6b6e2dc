package app.driver.common

import errors.ErrorInfo

/** The server refused the credentials or the session (HTTP 401); [e] keeps the original cause. */
class UnauthorizedError(message: String, val e: Throwable? = null) : ErrorInfo(message, e)

/** The server has no such resource (HTTP 404); [e] keeps the original cause. */
class NotFoundError(message: String, val e: Throwable? = null) : ErrorInfo(message, e)
