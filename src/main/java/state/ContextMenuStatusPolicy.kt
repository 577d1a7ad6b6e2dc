package state

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy
import contextmenu.ContextMenuStatus

/** The context menu status's state policy: a change is a value that is not equal (==) to the old one. */
object ContextMenuStatusPolicy {
    val DEFAULT: SnapshotMutationPolicy<ContextMenuStatus> = structuralEqualityPolicy()
}
