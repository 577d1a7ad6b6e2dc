package app.flow;

import O.W_2;
import O.k0_2;

import w.X_2;

/**
 * Each method calls delegate.getValue() on every call instead of caching it, so calls forward to
 * whatever value the holder has at that moment.
 */
public final class LazyDelegate implements X_2 {
    public final k0_2 delegate;

    public LazyDelegate(X_2 initial) {
        this.delegate = O.e_2.Q(initial, W_2.A);
    }

    @Override // w.X_2
    public final int a(U0.b_2 density, U0.k_2 layoutDirection) {
        return ((X_2) this.delegate.getValue()).a(density, layoutDirection);
    }

    @Override // w.X_2
    public final int b(U0.b_2 density) {
        return ((X_2) this.delegate.getValue()).b(density);
    }

    @Override // w.X_2
    public final int c(U0.b_2 density, U0.k_2 layoutDirection) {
        return ((X_2) this.delegate.getValue()).c(density, layoutDirection);
    }

    @Override // w.X_2
    public final int d(U0.b_2 density) {
        return ((X_2) this.delegate.getValue()).d(density);
    }
}
