package app.di.core;

import app.di.internal.Provider;

import java.util.Map;

/** The view-model component's providers, one per view-model class. */
public interface ViewModelEntryPoint {
    Map<Class<?>, Provider<?>> getViewModelMap();
}
