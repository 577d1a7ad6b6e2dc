/*
 * Passes a focus target node and the stored direction to FocusUtils.requestFocus, treating a null
 * answer as false.
 */
package app.adapters

import androidx.compose.ui.focus.FocusTargetModifierNode
import app.focus.FocusUtils

class FocusStateFilter(val direction: Int, val variant: Int) : Function1<FocusTargetModifierNode, Boolean> {

    override fun invoke(node: FocusTargetModifierNode): Boolean {
        // Both branches make the same call, so variant does not change the result.
        return when (variant) {
            0 -> FocusUtils.requestFocus(node, direction) ?: false
            else -> FocusUtils.requestFocus(node, direction) ?: false
        }
    }
}
