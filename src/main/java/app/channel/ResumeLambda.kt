/*
 * A two-argument suspend lambda that sends input into channel and returns a ChannelResult instead
 * of throwing. invoke makes a fresh instance through create and runs it. invokeSuspend is a
 * two-state machine: label 0 starts the send, and label 1 handles the resume after the send
 * suspended.
 */
package app.channel

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

@OptIn(InternalCoroutinesApi::class)
internal class ResumeLambda(
    val channel: SendChannel<Any?>,
    val input: Any?,
    resume: Continuation<Any?>?,
) : SuspendLambda(2, resume), (Any?, Any?) -> Any? {

    /**
     * 0 means not started and 1 means waiting for the send to resume; any other value means resume
     * came before invoke.
     */
    var label = 0
    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
        val resume = ResumeLambda(channel, input, completion as Continuation<Any?>?)
        // The first argument is stored as scope, but invokeSuspend never reads it.
        resume.scope = value
        return resume
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val fn = create(p1, p2 as Continuation<Any?>?)
        fn as ResumeLambda
        return fn.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        var failure: Throwable? = null
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                try {
                    // label is set before the send starts, so a later resume of this continuation
                    // enters branch 1.
                    label = 1
                    val receiveCatchingResult = (suspend { channel.send(input) }).startCoroutineUninterceptedOrReturn(this)
                    // On suspension the marker goes back to the caller, and the send's outcome
                    // arrives later through branch 1.
                    if (receiveCatchingResult === suspended) return suspended
                } catch (e: Throwable) {
                    failure = e
                }
            }
            1 -> try {
                // A failed resume result throws here and is caught, turning into
                // ChannelResult.closed with that exception.
                ResultKt.throwOnFailure(result)
            } catch (e: Throwable) {
                failure = e
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        // A failed send is reported as a closed result instead of being thrown
        return if (failure != null) ChannelResult.closed<Unit>(failure) else ChannelResult.success(Unit)
    }
}
