package memory

/**
 * The strong-reference level of the image memory cache (coil's StrongMemoryCache, which is internal
 * there).
 */
interface StrongMemoryCache
