package app.ui.behavior;

import android.view.View;

/**
 * Keeps a view at an offset from where its layout put it (Material Components' ViewOffsetHelper,
 * which is package-private there).
 */
public final class ViewOffsetHelper {
    public final View view;
    public int layoutTop;
    public int layoutLeft;
    public int offsetTop;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * Moves the view to offsetTop below its laid-out top, and back to its laid-out left.
     */
    public void applyOffsets() {
        view.offsetTopAndBottom(offsetTop - (view.getTop() - layoutTop));
        view.offsetLeftAndRight(layoutLeft - view.getLeft());
    }
}
