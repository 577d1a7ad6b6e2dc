package memory

/**
 * The weak-reference level of the image memory cache (coil's WeakMemoryCache, which is internal
 * there).
 */
interface WeakMemoryCache
