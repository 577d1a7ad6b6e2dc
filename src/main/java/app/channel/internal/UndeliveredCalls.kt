package app.channel.internal

import app.channel.callUndelivered

/** Calls of an undelivered-element handler. */
internal object UndeliveredCalls {
    /**
     * Runs [handler] on [element]; a throw comes back (added to [previous] if there was one) rather
     * than being thrown. Without a handler nothing runs and [previous] comes back.
     */
    fun invokeCatching(handler: ((Any?) -> Any?)?, element: Any?, previous: Throwable?): Throwable? {
        if (handler == null) return previous
        return callUndelivered({ handler(it) }, element, previous)
    }
}
