package weakref

import memory.WeakMemoryCache

/**
 * The weak level that keeps evicted images through weak references (coil's RealWeakMemoryCache,
 * which is internal there).
 */
class WeakRefCache : WeakMemoryCache
