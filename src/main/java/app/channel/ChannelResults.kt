package app.channel

/** What [pollResult] gives once the channel is closed: the close cause, if any. */
internal class ClosedToken(val cause: Throwable?)

/**
 * Closes the channel with [cause]; when [cancel] is true, buffered elements are dropped as well
 * (BufferedChannel's closeOrCancelImpl). True if this call closed it.
 */
internal fun ChannelHolder.closeWith(cause: Throwable?, cancel: Boolean): Boolean {
    if (!cancel) return close(cause)
    val closed = close(cause)
    this.cancel(cause as? java.util.concurrent.CancellationException)
    return closed
}

/**
 * Takes the next buffered element without waiting: the element, null when the channel is empty,
 * or a [ClosedToken] when it is closed.
 */
internal fun ChannelHolder.pollResult(): Any? {
    val result = tryReceive()
    return when {
        result.isSuccess -> result.getOrNull()
        result.isClosed -> ClosedToken(result.exceptionOrNull())
        else -> null
    }
}

/** The handler of elements the channel drops undelivered, if it has one. */
internal val ChannelHolder.onUndelivered: ((Any?) -> Unit)?
    get() = undeliveredHandlerUtil
