package X0

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.HostFocusOwner

/**
 * The focus node of an interop Android [view] (ui's FocusGroupPropertiesNode, which is internal
 * there): [lastFocusedChild] is the child of the view that last held focus.
 */
class InteropFocusNode(@JvmField val view: View) : Modifier.Node() {
    @JvmField
    var lastFocusedChild: View? = null
}

/** Focus helpers for interop Android views. */
object InteropFocus {
    /** Whether [other] is [view] or lies inside it. */
    fun contains(view: View, other: View): Boolean {
        var current: View? = other
        while (current != null) {
            if (current === view) return true
            current = current.parent as? View
        }
        return false
    }

    /**
     * The rectangle focus comes from, in [view]'s coordinates: the host view's bounds mapped into
     * it. The real owner uses the focused compose node's bounds, which [focusOwner] does not expose.
     */
    @Suppress("UNUSED_PARAMETER")
    fun focusRect(focusOwner: HostFocusOwner, host: View, view: View): Rect {
        val hostLocation = IntArray(2).also { host.getLocationInWindow(it) }
        val viewLocation = IntArray(2).also { view.getLocationInWindow(it) }
        val left = hostLocation[0] - viewLocation[0]
        val top = hostLocation[1] - viewLocation[1]
        return Rect(left, top, left + host.width, top + host.height)
    }

    /** The Android view the node is the focus node of. */
    fun viewOf(node: InteropFocusNode): View = node.view
}
