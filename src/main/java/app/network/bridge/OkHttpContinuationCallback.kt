/*
 * Resumes a coroutine continuation, held in argument, with an OkHttp call's outcome. The same
 * object also serves as a one-argument function whose action depends on variant.
 */
package app.network.bridge

import app.model.Item
import app.navigation.NavHostBuilderUtils
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class OkHttpContinuationCallback(
    val receiver: Any?,
    val variant: Int,
    val argument: Any?
) : Callback, Function1<Any?, Unit> {

    override fun invoke(input: Any?) {
        // A nonzero variant combines the stored Item with the incoming one. Variant 0 ignores its
        // input and cancels the Call held in receiver, swallowing anything cancel throws.
        if (variant != 0) {
            val second = input as Item
            val navUtils = receiver as NavHostBuilderUtils
            navUtils.combine(argument as Item, second)
        } else {
            input as Throwable?
            try { (receiver as Call).cancel() }
            catch (_: Throwable) { }
        }
    }

    /**
     * Failures of a cancelled call are dropped, so the continuation is not resumed for a call that
     * was cancelled.
     */
    override fun onFailure(call: Call, e: IOException) {
        if (!call.isCanceled()) {
            (argument as CancellableContinuation<Response>).resumeWith(
                Result.failure(e)
            )
        }
    }

    /**
     * A response resumes the continuation whether or not the call was cancelled.
     */
    override fun onResponse(call: Call, response: okhttp3.Response) {
        (argument as CancellableContinuation<Response>).resumeWith(
            Result.success<Response>(response)
        )
    }
}
