package app.ui.node

import android.view.View
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireView

/**
 * A layout node as the interop draw lambda reads it (ui's LayoutNode, which is internal there): the
 * view that owns it once it is attached.
 */
class UiNode(val owner: View?)

/** Finds what a modifier node is attached to. */
object NodeUtils {
    /** The view that owns [node]; throws when the node is not attached. */
    fun requireOwner(node: DelegatableNode): View = node.requireView()
}
