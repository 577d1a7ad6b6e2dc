package app.channel

import kotlinx.coroutines.channels.Channel

/**
 * A buffered channel as its producer coroutine and its segments see it (kotlinx.coroutines'
 * BufferedChannel, which is internal there): the channel itself, the handler that gets elements the
 * channel drops, and the removal of a cleaned sender's cell by its global index.
 */
internal interface ChannelHolder : Channel<Any?> {
    val undeliveredHandlerUtil: ((Any?) -> Unit)?

    fun trySegmentRemoval(globalIndex: Long)
}

/**
 * Runs [handler] on an element the channel drops. A throw is not rethrown: it comes back, added to
 * [previous] when there was one already, for the caller to report.
 */
internal fun callUndelivered(handler: (Any?) -> Unit, element: Any?, previous: Throwable?): Throwable? {
    try {
        handler(element)
    } catch (e: Throwable) {
        if (previous != null && previous.cause !== e) {
            previous.addSuppressed(e)
            return previous
        }
        return RuntimeException("Exception in undelivered element handler for $element", e)
    }
    return previous
}
