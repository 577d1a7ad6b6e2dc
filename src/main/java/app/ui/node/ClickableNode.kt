package app.ui.node

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role

/**
 * A clickable node (foundation's ClickableNode, which is internal there): a tap calls [onClick]
 * while [enabled], presses go to [interactionSource] and show the indication that
 * [indicationNodeFactory] makes for it, and the semantics carry the click action with its
 * [onClickLabel], the [role], and whatever a subclass adds in [applyProperties].
 */
@OptIn(ExperimentalStdlibApi::class)
abstract class ClickableNode @JvmExposeBoxed constructor(
    private val interactionSource: MutableInteractionSource?,
    indicationNodeFactory: IndicationNodeFactory?,
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val onClick: () -> Unit,
) : DelegatingNode(), SemanticsModifierNode {

    init {
        if (interactionSource != null && indicationNodeFactory != null) {
            delegate(indicationNodeFactory.create(interactionSource))
        }
        delegate(SuspendingPointerInputModifierNode {
            detectTapGestures(
                onPress = { offset ->
                    val source = interactionSource
                    if (enabled && source != null) {
                        val press = PressInteraction.Press(offset)
                        source.emit(press)
                        source.emit(if (tryAwaitRelease()) PressInteraction.Release(press) else PressInteraction.Cancel(press))
                    }
                },
                onTap = { if (enabled) onClick() },
            )
        })
    }

    /** Adds the subclass's own semantics properties after the click ones. */
    open fun applyProperties(receiver: SemanticsPropertyReceiver) {}

    override fun SemanticsPropertyReceiver.applySemantics() {
        val nodeRole = this@ClickableNode.role
        if (nodeRole != null) role = nodeRole
        onClick(label = onClickLabel) {
            this@ClickableNode.onClick()
            true
        }
        if (!enabled) disabled()
        applyProperties(this)
    }
}
