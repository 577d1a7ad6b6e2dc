package app.di;

import app.di.api.ComponentMarker;
import app.di.core.HolderComponent;
import app.di.core.HolderEntryPoint;
import app.inject.HolderInjector;

/**
 * Bundles the app and data components. Both are final and set only by the constructor.
 */
public final class ApiComponentHolder implements ComponentMarker, HolderEntryPoint, HolderComponent, HolderInjector {
    public final AppComponent component;
    public final DataComponent dataComponent;

    public ApiComponentHolder(AppComponent component, DataComponent dataComponent) {
        this.component = component;
        this.dataComponent = dataComponent;
    }
}
