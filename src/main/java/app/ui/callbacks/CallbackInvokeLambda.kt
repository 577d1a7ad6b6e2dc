/*
 * Zero-argument adapter that calls onDragStop on DragCallbacks for branch 0 and onCancel for any
 * other branch, returning Unit.
 */
package app.ui.callbacks

import kotlin.jvm.internal.Lambda

class CallbackInvokeLambda(
    @JvmField val target: DragCallbacks,
    @JvmField val branch: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (branch) {
            0 -> target.onDragStop()
            else -> target.onCancel()
        }
        return Unit
    }
}
