@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.bridge

import coil.decode.BitmapFactoryDecoder
import coil.decode.DecodeResult
import kotlinx.coroutines.sync.Semaphore
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of Coil's [BitmapFactoryDecoder.decode] (its parallelism permit and the decoder);
 * holds the state kept across a suspension.
 */
internal class SuspendStateContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var handle: Semaphore? = null
    var ref: BitmapFactoryDecoder? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks this call as a resume for decode. The lower bits keep the step
        // to continue from.
        label = label or Int.MIN_VALUE
        // The decoder kept in this continuation is the receiver; the rest of the state is read
        // from this continuation.
        @Suppress("UNCHECKED_CAST")
        val decode = BitmapFactoryDecoder::decode as (BitmapFactoryDecoder?, Continuation<DecodeResult>) -> Any?
        return decode(ref, this as Continuation<DecodeResult>)
    }
}
