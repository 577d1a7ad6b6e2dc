package app.ui.sheet;

import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import app.ui.node.BaseSheetNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DrawerBehavior extends BaseSheetNode {
    /**
     * Defaults to false. applyProperties reads it at call time, so a change shows on the next
     * call.
     */
    public boolean fullscreenEnabled;

    // Publishes the fullscreen flag on the receiver as its selected state.
    @Override
    public final void applyProperties(SemanticsPropertyReceiver query) {
        boolean fullscreenEnabled = this.fullscreenEnabled;
        SemanticsProperties properties = SemanticsProperties.INSTANCE;
        SemanticsPropertyKey<Boolean> key = properties.getSelected();
        query.set(key, fullscreenEnabled);
    }

    /**
     * Forwards every argument unchanged to BaseSheetNode. This class adds only the fullscreen
     * flag.
     */
    public DrawerBehavior(MutableInteractionSource sheetParcel, IndicationNodeFactory parentSheetInfo, boolean isLoggingEnabled, String tag, Role variantManager, Function0<Unit> invalidateCallback) {
        super(sheetParcel, parentSheetInfo, isLoggingEnabled, tag, variantManager, invalidateCallback);
    }
}
