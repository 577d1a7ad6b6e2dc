package app.util;

import app.lazy.LazyHolder;
import app.lazy.ThreadSafetyMode;
import app.nav.NavHostBuilderUtils;

public abstract class LazyConstants {
    public static final LazyHolder lazyValue;

    static {
        // Runs once in the static initializer, so all readers share one holder.
        lazyValue = NavHostBuilderUtils.createLazy(ThreadSafetyMode.NONE, RouteMapOverlay.INSTANCE);
    }
}
