package util

import coil.disk.DiskCache

/**
 * The one disk cache that every image loader of the process shares (coil's SingletonDiskCache,
 * which is internal there); callers build it under a lock on this object.
 */
object SharedDiskCache {
    var instance: DiskCache? = null
}
