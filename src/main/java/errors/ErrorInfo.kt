package errors

/**
 * Base of every error a repository hands back inside a failed result. [message] is the text meant
 * for the driver; [cause] keeps the exception the error came from, when there was one.
 */
abstract class ErrorInfo(val message: String, val cause: Throwable?) {
    override fun toString(): String = "${javaClass.simpleName}(message=$message)"
}
