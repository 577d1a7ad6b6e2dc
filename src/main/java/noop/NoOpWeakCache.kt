package noop

import memory.WeakMemoryCache

/**
 * The weak level when weak references are off: it keeps nothing (coil's EmptyWeakMemoryCache, which
 * is internal there).
 */
class NoOpWeakCache : WeakMemoryCache
