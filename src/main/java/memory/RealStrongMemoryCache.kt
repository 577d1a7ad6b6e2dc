package memory

/**
 * A strong cache of at most [maxSize] bytes that hands what it evicts to [weakMemoryCache] (coil's
 * RealStrongMemoryCache, which is internal there).
 */
class RealStrongMemoryCache(val maxSize: Int, val weakMemoryCache: WeakMemoryCache) : StrongMemoryCache
