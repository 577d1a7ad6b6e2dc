package app.di;

import app.di.core.DataRetainedLifecycle;
import app.di.internal.Provider;

public final class DataRetainedLifecycleFactory implements Provider {
    @Override
    public Object get() {
        // Returns a new lifecycle on every call. DataComponent's scoping makes it run once.
        return new DataRetainedLifecycle();
    }
}
