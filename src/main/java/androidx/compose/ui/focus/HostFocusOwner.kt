package androidx.compose.ui.focus

import androidx.compose.ui.geometry.Rect
import app.focus.FocusUtils

/**
 * The focus owner of a compose host (ui's FocusOwnerImpl, which is internal there), over the
 * public focus manager: [rootFocusNode] is the root focus node, [moveFocus] moves focus in a
 * direction and [clearFocus] clears it. Directions are FocusDirection's numbers: 1 next, 2 previous,
 * 3 left, 4 right, 5 up, 6 down, 7 enter, 8 exit.
 */
class HostFocusOwner(private val manager: FocusManager, @JvmField val rootFocusNode: FocusTargetModifierNode?) {
    /**
     * Moves focus in [direction] from the focused node ([rect], when given, is where the search
     * starts in the real owner); true when focus moved, false when no node took it.
     * [onFound] is the real owner's hook for the node found, which the public manager does not
     * expose, so it is not called here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun moveFocus(direction: Int, rect: Rect?, onFound: (FocusTargetModifierNode) -> Boolean): Boolean? =
        manager.moveFocus(FocusUtils.focusDirection(direction))

    /**
     * Clears focus; [force] clears it even from a node that holds on to it. The real owner's
     * [direction] and [refreshFocusEvents] only tune the events sent; true once cleared.
     */
    @Suppress("UNUSED_PARAMETER")
    fun clearFocus(direction: Int, force: Boolean, refreshFocusEvents: Boolean): Boolean {
        manager.clearFocus(force)
        return true
    }
}
