package app.adapters

import app.focus.FocusTargetNode
import app.focus.FocusUtils

class FocusStateFilter(val direction: Int, val variant: Int) : Function1<FocusTargetNode, Boolean> {

    override fun invoke(node: FocusTargetNode): Boolean {
        return when (variant) {
            // Both variants behave the same, and a null result counts as not focused.
            0 -> FocusUtils.requestFocus(node, direction) ?: false
            else -> FocusUtils.requestFocus(node, direction) ?: false
        }
    }
}
