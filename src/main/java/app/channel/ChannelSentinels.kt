package app.channel

/**
 * The states a channel cell moves through (kotlinx.coroutines' buffered-channel symbols, which are
 * internal there).
 */
internal object ChannelSentinels {
    val BUFFERED: Any = Symbol("BUFFERED")
    val DONE: Any = Symbol("DONE_RCV")
    val RESUMED: Any = Symbol("RESUMED")
    val INTERRUPTED: Any = Symbol("INTERRUPTED")
    val CLOSED: Any = Symbol("CHANNEL_CLOSED")
    val RECEIVER_SUSPENDED: Any = Symbol("INTERRUPTED_RCV")
    val SENDER_SUSPENDED: Any = Symbol("INTERRUPTED_SEND")

    /** What a select's receive holds when it took no element. */
    val NO_ELEMENT: Any = Symbol("NO_RECEIVE_RESULT")

    /** A suspended coroutine that also waits for the buffer to expand past its cell. */
    class Waiter(@JvmField val waiter: app.channel.Waiter)

    private class Symbol(private val name: String) {
        override fun toString(): String = "<$name>"
    }
}
