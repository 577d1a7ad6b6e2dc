package memory

/**
 * The image memory cache: a strong level over a weak one (coil's RealMemoryCache, which is internal
 * there).
 */
class MemoryCacheImpl(val strongMemoryCache: StrongMemoryCache, val weakMemoryCache: WeakMemoryCache)
