package fallback

import memory.StrongMemoryCache
import memory.WeakMemoryCache

/**
 * The strong level when strong references are off or get no memory: it keeps nothing itself and
 * passes images straight to [weakMemoryCache] (coil's EmptyStrongMemoryCache, which is internal
 * there).
 */
class NoOpStrongCache(val weakMemoryCache: WeakMemoryCache) : StrongMemoryCache
