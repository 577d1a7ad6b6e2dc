package app.work

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel

/** A queue that one actor works through in order (androidx.datastore's SimpleActor): its message channel. */
class TaskQueue(val channel: Channel<Any?>)

/** A queued piece of work, with the deferred its sender waits on. */
interface QueuedTask {
    val ack: CompletableDeferred<*>
}

/**
 * Fails the sender of a task that the queue dropped undone, with the reason the queue ended (or a
 * cancellation when it gave none), so that no sender waits forever.
 */
class UndeliveredHandler private constructor() : (Any?, Any?) -> Unit {
    override fun invoke(task: Any?, cause: Any?) {
        (task as QueuedTask).ack.completeExceptionally(
            cause as? Throwable ?: CancellationException("The queue was cancelled before the task could run")
        )
    }

    companion object {
        @JvmField
        val INSTANCE = UndeliveredHandler()
    }
}
