package app.di.api;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Marks a component of the app's graph (app, data, activity, view-model and service components),
 * so Hilt's EntryPoints casts it straight to the entry point asked for.
 */
public interface ComponentMarker extends GeneratedComponent {
}
