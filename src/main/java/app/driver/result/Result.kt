package app.driver.result

import errors.ErrorInfo

/**
 * Outcome of a repository call: [Success] with its data, or [Failure] with the error that stopped
 * it.
 */
sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()

    data class Failure(val error: ErrorInfo) : Result<Nothing>()

    /** Converts the data of a success; a failure passes through unchanged. */
    fun <R> mapData(transform: (T) -> R): Result<R> = when (this) {
        is Success -> Success(transform(data))
        is Failure -> this
    }

    /** Replaces the error of a failure; a success passes through unchanged. */
    fun updateError(transform: (ErrorInfo) -> ErrorInfo): Result<T> = when (this) {
        is Success -> this
        is Failure -> Failure(transform(error))
    }
}
