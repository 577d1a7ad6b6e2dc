package app.di.api;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Owns a component and hands it out. As a GeneratedComponentManager it lets Hilt's runtime
 * (ServiceComponentManager, EntryPointAccessors) reach the app component from the Application.
 */
public interface ComponentOwner extends GeneratedComponentManager<Object> {
    Object component();

    @Override
    default Object generatedComponent() {
        return component();
    }
}
