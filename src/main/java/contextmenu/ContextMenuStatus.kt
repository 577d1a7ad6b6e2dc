package contextmenu

import androidx.compose.ui.geometry.Offset

/** Whether a context menu is shown, and where (foundation's ContextMenuState.Status). */
sealed class ContextMenuStatus {
    /** The menu is not shown. */
    object Hidden : ContextMenuStatus()

    /** The menu is shown at [offset]. */
    class Open(val offset: Offset) : ContextMenuStatus() {
        override fun equals(other: Any?): Boolean = other is Open && other.offset == offset

        override fun hashCode(): Int = offset.hashCode()

        override fun toString(): String = "Open(offset=$offset)"
    }
}
