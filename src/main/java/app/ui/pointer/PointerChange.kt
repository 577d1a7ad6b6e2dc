package app.ui.pointer

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.positionChangeIgnoreConsumed

object PointerChanges {
    /**
     * How far the pointer moved since the last event, packed as an Offset; with [ignoreConsumed]
     * the move counts even when another handler consumed it, otherwise a consumed move is zero.
     */
    fun positionDelta(change: PointerInputChange, ignoreConsumed: Boolean): Long =
        (if (ignoreConsumed) change.positionChangeIgnoreConsumed() else change.positionChange()).packedValue
}
