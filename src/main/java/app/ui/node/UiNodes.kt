package app.ui.node

import android.view.View
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireView

/** A node that a traversal visits (ui's TraversableNode). */
typealias TraversableNode = androidx.compose.ui.node.TraversableNode

/** What a traversal does after a node: continue, skip its subtree, or stop. */
typealias TraversalAction = androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction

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
