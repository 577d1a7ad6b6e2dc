package app.ui.focus

/** A node that can take focus (ui's FocusTargetModifierNode). */
typealias FocusNode = androidx.compose.ui.focus.FocusTargetModifierNode
