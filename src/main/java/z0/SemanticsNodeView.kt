package z0

import androidx.compose.ui.semantics.SemanticsConfiguration

/**
 * A semantics node as the merged walk reads it: whether it merges ([mergesDescendants]) or clears
 * ([clearsDescendants]) its descendants' semantics, and [applySemantics], which writes its
 * semantics into a configuration.
 */
interface SemanticsNodeView : a0.ModifierNodeView {
    fun mergesDescendants(): Boolean
    fun clearsDescendants(): Boolean
    fun applySemantics(config: SemanticsConfiguration)
}
