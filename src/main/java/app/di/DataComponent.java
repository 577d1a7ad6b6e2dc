/*
 * Data-scope component that links to the AppComponent and keeps a scoped retained-lifecycle
 * provider. It implements DataScope and DataEntryPoint as the entry for that scope.
 */
package app.di;

import app.di.api.ComponentMarker;
import app.di.internal.Provider;
import app.di.internal.ScopedProvider;
import app.di.retained.DataEntryPoint;
import app.di.retained.DataScope;

public final class DataComponent implements ComponentMarker, DataScope, DataEntryPoint {
    public final DataComponent self;
    public final AppComponent component;
    public final Provider retainedLifecycleProvider;

    public DataComponent(AppComponent component) {
        this.self = this;
        this.component = component;
        // ensureScoped wraps this factory, so every get() returns the same DataRetainedLifecycle
        // for this DataComponent.
        this.retainedLifecycleProvider = ScopedProvider.ensureScoped(new DataRetainedLifecycleFactory());
    }
}
