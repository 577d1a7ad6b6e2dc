package app.ui.sheet;

import app.callback.Function0;
import app.meta.PropertyRef;
import app.ui.model.SheetParcel;
import app.ui.node.BaseSheetNode;
import app.ui.node.SheetInfo;
import app.ui.semantics.PropertyAccessors;
import app.ui.semantics.PropertyKey;
import app.ui.semantics.PropertyKeys;
import app.ui.semantics.VariantManager;
import app.ui.semantics.ViewEvent;

public final class DrawerBehavior extends BaseSheetNode {
    /**
     * Defaults to false. applyProperties reads it at call time, so a change shows on the next
     * call.
     */
    public boolean fullscreenEnabled;

    // Publishes the fullscreen flag on the receiver.
    @Override
    public final void applyProperties(ViewEvent query) {
        boolean fullscreenEnabled = this.fullscreenEnabled;
        PropertyRef property = PropertyAccessors.properties[19];
        PropertyKey key = PropertyKeys.FULLSCREEN;
        key.set(query, fullscreenEnabled);
    }

    /**
     * Forwards every argument unchanged to BaseSheetNode. This class adds only the fullscreen
     * flag.
     */
    public DrawerBehavior(SheetParcel sheetParcel, SheetInfo parentSheetInfo, boolean isLoggingEnabled, String tag, VariantManager variantManager, Function0 invalidateCallback) {
        super(sheetParcel, parentSheetInfo, isLoggingEnabled, tag, variantManager, invalidateCallback);
    }
}
