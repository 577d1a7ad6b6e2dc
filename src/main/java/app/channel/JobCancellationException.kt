package app.channel

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/**
 * The cancellation of [job] (kotlinx.coroutines' JobCancellationException, which is internal there).
 */
internal class JobCancellationException(message: String, cause: Throwable?, val job: Job) : CancellationException(message) {
    init {
        if (cause != null) initCause(cause)
    }
}
