package app.coroutines.context

/** A coroutine context (the standard library's CoroutineContext). */
typealias TaskContext = kotlin.coroutines.CoroutineContext
