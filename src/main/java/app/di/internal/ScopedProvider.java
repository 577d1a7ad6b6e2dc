/*
 * Caches the first result of a wrapped Provider, so every later get() returns that same object; a
 * sentinel marks the unset state.
 */
package app.di.internal;

public final class ScopedProvider implements Provider {
    /**
     * The sentinel has its own identity, so a factory that returns null still has that null cached
     * as its value.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider factory;
    public volatile Object value;

    public ScopedProvider(Provider factory) {
        this.value = UNINITIALIZED;
        this.factory = factory;
    }

    public static Provider ensureScoped(Provider provider) {
        // Returns a provider that is already scoped unchanged, so wrapping twice never adds a
        // second cache.
        return provider instanceof ScopedProvider ? provider : new ScopedProvider(provider);
    }

    // Double-checked locking: the factory runs once and is then released.
    @Override
    public Object get() {
        Object object = this.value;
        final Object UNINITIALIZED = ScopedProvider.UNINITIALIZED;
        if (object == UNINITIALIZED) {
            synchronized (this) {
                object = this.value;
                if (object == UNINITIALIZED) {
                    object = this.factory.get();
                    Object field = this.value;
                    // The lock is reentrant, so factory.get() can call back into get() on the same
                    // thread and store a value. A different object then throws, while the same
                    // object is accepted.
                    if (field != UNINITIALIZED && field != object) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + field + " & " + object + ". This is likely due to a circular dependency.");
                    }
                    this.value = object;
                    this.factory = null;
                }
            }
        }
        return object;
    }
}
