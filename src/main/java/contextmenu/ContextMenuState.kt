/*
 * Holds the context menu's observable status, starting as Hidden. Equality, hashing and toString
 * all read the current status value, so two states are equal whenever their statuses match.
 */
package contextmenu

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import state.ContextMenuStatusPolicy

class ContextMenuState {
    internal val status: MutableState<ContextMenuStatus> =
        mutableStateOf(ContextMenuStatus.Hidden, ContextMenuStatusPolicy.DEFAULT)

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ContextMenuState) {
            return false
        }
        return other.status.value == status.value
    }


    /**
     * The hash follows the mutable status, so it changes whenever the status changes, in line with
     * equals.
     */
    override fun hashCode(): Int = status.value.hashCode()

    override fun toString(): String {
        return "ContextMenuState(status=${status.value})"
    }
}
