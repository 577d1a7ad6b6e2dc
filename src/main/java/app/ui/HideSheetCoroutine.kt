/*
 * Hides sheetState from a two-argument suspend lambda. invoke builds a fresh instance through
 * create and runs invokeSuspend, whose label records whether hide has been started.
 */
package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import app.channel.ResultKt
import app.channel.SuspendLambda
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Single-step suspend lambda that runs one hide call and finishes with Unit.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class HideSheetCoroutine(
    val sheetState: SheetState,
    resume: Continuation<Any?>?,
) : SuspendLambda(2, resume), (Any?, Any?) -> Any? {

    var label = 0

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> =
        HideSheetCoroutine(sheetState, completion as Continuation<Any?>?)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>?) as HideSheetCoroutine).invokeSuspend(
            Unit
        )

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                // label moves to 1 before hide starts, so a resume after suspension takes the
                // second branch.
                label = 1
                val outcome = (suspend { sheetState.hide() }).startCoroutineUninterceptedOrReturn(this)
                // If hide suspends, the marker is returned and hide's outcome arrives later
                // through branch 1.
                if (outcome === suspended) return suspended
            }
            // On resume only a failure of hide is rethrown; success falls through to Unit.
            1 -> ResultKt.throwOnFailure(result)
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
