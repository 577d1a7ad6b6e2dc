/*
 * CoordinatorLayout behavior that lays the child out normally and records its laid-out top and
 * left in a ViewOffsetHelper. It then reapplies the stored offsets and any offset queued in
 * pendingOffset.
 */
package app.ui.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewOffsetBehavior extends CoordinatorLayout.Behavior<View> {
    public ViewOffsetHelper viewOffsetHelper;
    public int pendingOffset = 0;

    public ViewOffsetBehavior() {}

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        this.layoutChild(parent, child, layoutDirection);
        // The helper is created on the first layout and kept for all later layouts.
        if (this.viewOffsetHelper == null) {
            this.viewOffsetHelper = new ViewOffsetHelper(child);
        }
        // Record the laid-out position before reapplying offsets.
        ViewOffsetHelper helper = this.viewOffsetHelper;
        View view = helper.view;
        helper.layoutTop = view.getTop();
        helper.layoutLeft = view.getLeft();
        this.viewOffsetHelper.applyOffsets();
        // A nonzero pendingOffset is written to offsetTop once, and applyOffsets runs again only
        // if the value changed. It is then reset to 0, so 0 means nothing is queued.
        int pendingOffset = this.pendingOffset;
        if (pendingOffset != 0) {
            ViewOffsetHelper pendingHelper = this.viewOffsetHelper;
            if (pendingHelper.offsetTop != pendingOffset) {
                pendingHelper.offsetTop = pendingOffset;
                pendingHelper.applyOffsets();
            }
            this.pendingOffset = 0;
        }
        // Returning true tells CoordinatorLayout that the behavior has laid out the child itself.
        return true;
    }

    public void layoutChild(CoordinatorLayout coordinatorLayout, View child, int layoutDirection) {
        coordinatorLayout.onLayoutChild(child, layoutDirection);
    }

    public ViewOffsetBehavior(int i) {}
}
