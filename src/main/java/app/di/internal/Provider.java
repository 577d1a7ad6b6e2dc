package app.di.internal;

/**
 * Supplies one binding of the component graph. Each call may build a new object; wrapped in a
 * ScopedProvider it builds once.
 */
public interface Provider<T> {
    T get();
}
