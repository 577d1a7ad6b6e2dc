/*
 * Exposes WindowInsets through Compose snapshot state, so the insets behind one stable object can
 * be replaced. Each edge getter reads the current delegate, so code that reads an edge during
 * composition or layout is tracked and re-runs when a new value is stored.
 */
package app.flow;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class MutableWindowInsets implements WindowInsets {
    public final MutableState delegate;

    public MutableWindowInsets(WindowInsets initial) {
        // Structural equality means storing an equal insets value is not a change and triggers no
        // recomposition.
        this.delegate = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override // WindowInsets
    public final int getLeft(Density density, LayoutDirection layoutDirection) {
        return ((WindowInsets) this.delegate.getValue()).getLeft(density, layoutDirection);
    }

    @Override // WindowInsets
    public final int getTop(Density density) {
        return ((WindowInsets) this.delegate.getValue()).getTop(density);
    }

    @Override // WindowInsets
    public final int getRight(Density density, LayoutDirection layoutDirection) {
        return ((WindowInsets) this.delegate.getValue()).getRight(density, layoutDirection);
    }

    @Override // WindowInsets
    public final int getBottom(Density density) {
        return ((WindowInsets) this.delegate.getValue()).getBottom(density);
    }
}
