/*
 * One-argument callback picked by variant: 0 posts a ViewRunnable for the host's root view on the
 * host's handler, and variants 1 to 3 do nothing.
 */
package app.ui.lifecycle

import app.adapters.ViewRunnable
import kotlin.jvm.internal.Lambda

class ViewCallback(
    arity: Int,
    private val variant: Int
) : Lambda<Unit>(arity), (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                // An argument that is not a Host throws ClassCastException here.
                val host = value as Host
                host.handler.post(ViewRunnable(host.rootView, 2))
            }
            // The remaining variants are no-op callbacks.
            else -> {}
        }
    }

    companion object {
        @JvmField
        val POST_RUNNABLE = ViewCallback(1, 0)

        @JvmField
        val IGNORE_DRAW_SCOPE = ViewCallback(1, 1)

        @JvmField
        val IGNORE_VIEW_EVENT = ViewCallback(1, 2)

        @JvmField
        val IGNORE_VIEW = ViewCallback(1, 3)
    }
}
