/*
 * Holds one static Lazy over LockFactory.INSTANCE, built in NONE mode, which adds no locking on
 * first access.
 */
package app.util;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class LazyConstants {
    public static final Lazy lazyValue;

    static {
        lazyValue = LazyKt.lazy(LazyThreadSafetyMode.NONE, LockFactory.INSTANCE);
    }
}
