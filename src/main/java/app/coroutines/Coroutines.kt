package app.coroutines

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The coroutine builders and error helpers that compiled coroutine code calls. */
object CoroutineHelpers {
    /**
     * Launches [block] in [scope] (kotlinx.coroutines' launch); a null [context] or [start] takes
     * the default. [mask] marks which of them were left out.
     */
    @Suppress("UNUSED_PARAMETER")
    fun start(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    /**
     * Hands [exception] to the context's exception handler, or to the thread's uncaught-exception
     * handler when the context has none (kotlinx.coroutines' handleCoroutineException).
     */
    fun reportException(context: CoroutineContext, exception: Throwable) {
        val handler = context[CoroutineExceptionHandler]
        if (handler != null) {
            handler.handleException(context, exception)
        } else {
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler?.uncaughtException(thread, exception)
        }
    }

    /** A cancellation with [message] and [cause]. */
    fun cancellation(message: String?, cause: Throwable?): CancellationException =
        CancellationException(message, cause)
}
