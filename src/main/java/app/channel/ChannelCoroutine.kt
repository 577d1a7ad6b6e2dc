/*
 * Joins a coroutine job to a ChannelHolder, so that a producer's lifetime and its channel end
 * together. The Channel and ProducerScope members are forwarded to the holder. The job's lifecycle
 * hooks feed back into it: normal completion closes the channel with no cause, cancellation closes
 * it with the cause, and each cancel overload goes through cancelInternal.
 */
package app.channel

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.handleCoroutineException

@OptIn(InternalCoroutinesApi::class)
internal class ChannelCoroutine(parentContext: CoroutineContext, override val channel: ChannelHolder) :
    AbstractCoroutine<Unit>(parentContext, true, true), Channel<Any?> by channel, ProducerScope<Any?> {

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // close returns false when the channel was already closed. Only then, and only if the
        // cause was not handled, is the cause passed to the context's exception handler, so it is
        // reported rather than dropped.
        if (!channel.close(cause) && !handled) handleCoroutineException(context, cause)
    }

    override fun onCompleted(value: Unit) {
        channel.close(null)
    }

    override fun cancel() {
        cancelInternal(JobCancellationException(cancellationExceptionMessage(), null, this))
    }

    override fun cancel(cause: CancellationException?) {
        // A job that is already cancelled returns at once, so the channel and job are not
        // cancelled a second time.
        if (isCancelled) return
        cancelInternal(cause ?: JobCancellationException(cancellationExceptionMessage(), null, this))
    }

    /**
     * The given cause is not used: a fresh JobCancellationException is built, and true is always
     * returned.
     */
    override fun cancel(cause: Throwable?): Boolean {
        cancelInternal(JobCancellationException(cancellationExceptionMessage(), null, this))
        return true
    }

    override fun cancelInternal(cause: Throwable) {
        // The cause is converted once, so the channel and the coroutine are cancelled with the
        // same exception, the channel first.
        val exception = cause.toCancellationException()
        channel.cancel(exception)
        cancelCoroutine(exception)
    }

    override val onReceive get() = channel.onReceive
    @Suppress("DEPRECATION_ERROR")
    override val onReceiveOrNull get() = channel.onReceiveOrNull
    override suspend fun send(element: Any?) = channel.send(element)

    override suspend fun receiveCatching(): ChannelResult<Any?> = channel.receiveCatching()

    override suspend fun receive(): Any? = channel.receive()

    override fun trySend(element: Any?): ChannelResult<Unit> = channel.trySend(element)

    override fun close(cause: Throwable?): Boolean = channel.close(cause)

    override fun tryReceive(): ChannelResult<Any?> = channel.tryReceive()

    override val isClosedForSend: Boolean get() = channel.isClosedForSend

    override fun iterator(): ChannelIterator<Any?> = channel.iterator()

    override fun invokeOnClose(handler: (cause: Throwable?) -> Unit) =
        channel.invokeOnClose(handler)


}
