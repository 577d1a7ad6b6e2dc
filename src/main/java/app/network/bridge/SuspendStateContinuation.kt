@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.bridge

import app.result.ResultHolder
import app.sync.SyncHandle
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [ResultHolder.awaitResult]; holds the state kept across a suspension. */
class SuspendStateContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var handle: SyncHandle? = null
    var ref: kotlin.jvm.internal.z_2? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks this call as a resume for awaitResult. The lower bits keep the step
        // to continue from.
        label = label or Int.MIN_VALUE
        // The first argument is null because the suspended state is read from this continuation.
        return ResultHolder.awaitResult(null, this)
    }
}
