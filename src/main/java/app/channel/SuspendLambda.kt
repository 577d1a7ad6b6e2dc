package app.channel

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * A suspend lambda that is its own continuation (the standard library's SuspendLambda, which is
 * internal there): each resume runs [invokeSuspend] again, and once it no longer suspends its
 * outcome goes on to [completion].
 */
internal abstract class SuspendLambda(val arity: Int, private val completion: Continuation<Any?>?) : Continuation<Unit> {
    override val context: CoroutineContext
        get() = completion!!.context

    abstract fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit>

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Unit>) {
        val outcome = try {
            invokeSuspend(result)
        } catch (e: Throwable) {
            completion!!.resumeWith(Result.failure(e))
            return
        }
        if (outcome !== COROUTINE_SUSPENDED) completion!!.resumeWith(Result.success(outcome))
    }
}

/**
 * The standard library's Result helpers as a compiled coroutine calls them (internal there).
 */
internal object ResultKt {
    /** Throws the failure that a resume carries; a plain value passes. */
    fun throwOnFailure(result: Any?) {
        if (result is Result<*>) result.getOrThrow()
    }
}
