package app.ui.dnd

/** A node that takes dropped content (ui's DragAndDropTargetModifierNode). */
typealias DragDropNode = androidx.compose.ui.draganddrop.DragAndDropTargetModifierNode
