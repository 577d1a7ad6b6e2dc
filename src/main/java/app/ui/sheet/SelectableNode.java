/*
 * A clickable modifier node that also reports whether it is selected. ClickableNode applies the
 * role, the click action and the disabled state, then calls applyProperties, which this class
 * overrides to add the selected value to the same semantics.
 */
package app.ui.sheet;

import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import app.ui.node.ClickableNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectableNode extends ClickableNode {
    /**
     * Defaults to false. It is read on each applyProperties call, so semantics show whatever value
     * it holds at that moment.
     */
    public boolean selected;

    // Publishes the selected flag on the receiver.
    @Override
    public final void applyProperties(SemanticsPropertyReceiver receiver) {
        receiver.set(SemanticsProperties.INSTANCE.getSelected(), this.selected);
    }

    /**
     * Forwards every argument unchanged to ClickableNode. This class adds only the selected
     * flag.
     */
    public SelectableNode(MutableInteractionSource interactionSource, IndicationNodeFactory indicationNodeFactory, boolean enabled, String onClickLabel, Role role, Function0<Unit> onClick) {
        super(interactionSource, indicationNodeFactory, enabled, onClickLabel, role, onClick);
    }
}
