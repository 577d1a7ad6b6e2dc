/*
 * Builds one of the image loader's caches on demand, chosen by kind: 0 yields a memory cache and
 * any other value the disk cache. The memory cache pairs a weak-reference cache with a strong one
 * sized from the device's memory class, using no-op caches when settings disable them or the size
 * works out to zero. The disk cache is built once under a lock and handed back to every later
 * call.
 */
package app.image.loading

import android.app.ActivityManager
import android.content.pm.ApplicationInfo
import androidx.core.content.ContextCompat
import coil.disk.DiskCache
import fallback.NoOpStrongCache
import kotlinx.coroutines.Dispatchers
import memory.MemoryCacheImpl
import memory.MemoryCacheSettings
import memory.RealStrongMemoryCache
import memory.StrongMemoryCache
import memory.WeakMemoryCache
import noop.NoOpWeakCache
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import util.SharedDiskCache
import weakref.WeakRefCache

class CacheFactoryLambda(
    private val loaderBuilder: ImageLoaderBuilder,
    private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any = when (kind) {

        0 -> {
            val context = loaderBuilder.applicationContext
            val settings = MemoryCacheSettings(context)
            val weakCache: WeakMemoryCache = if (settings.weakReferencesEnabled) {
                WeakRefCache()
            } else {
                NoOpWeakCache()
            }
            val strongCache: StrongMemoryCache = if (settings.strongReferencesEnabled) {
                val percent = settings.maxSizePercent
                // Example: percent 0.25 with a memory class of 256 gives 0.25 × 256 × 1024 × 1024
                // = 67,108,864 bytes.
                val maxSize = if (percent > 0.0) {
                    // memory class in MB, 256 when it can't be read
                    var memoryClass = 256
                    try {
                        val manager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                        // Apps that declare a large heap are sized from the larger memory class.
                        memoryClass = if (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP != 0) {
                            manager.largeMemoryClass
                        } else {
                            manager.memoryClass
                        }
                    } catch (e: Exception) {
                    }
                    val bytesPerUnit = 1024.0
                    (percent * memoryClass * bytesPerUnit * bytesPerUnit).toInt()
                } else {
                    0
                }
                // A size of zero or less falls back to the no-op strong cache, still backed by the
                // weak cache.
                if (maxSize > 0) RealStrongMemoryCache(maxSize, weakCache) else NoOpStrongCache(weakCache)
            } else {
                NoOpStrongCache(weakCache)
            }
            MemoryCacheImpl(strongCache, weakCache)
        }

        else -> {
            val context = loaderBuilder.applicationContext
            synchronized(SharedDiskCache) {
                // Reuses an existing instance; holding the lock keeps concurrent callers from
                // building two caches.
                SharedDiskCache.instance ?: run {
                    val builder = DiskCache.Builder()
                    builder.fileSystem(FileSystem.SYSTEM)
                    // The 2 percent share is clamped between 10,485,760 bytes (10 MiB) and
                    // 262,144,000 bytes (250 MiB).
                    builder.maxSizePercent(0.02)
                    builder.minimumMaxSizeBytes(10485760L)
                    builder.maximumMaxSizeBytes(262144000L)
                    builder.cleanupDispatcher(Dispatchers.IO)
                    // Creates the cache directory if it is missing, then points at its image_cache
                    // subfolder.
                    val directory = context.cacheDir.apply { mkdirs() }.resolve("image_cache")
                    builder.directory(directory.toOkioPath())
                    builder.build().also { SharedDiskCache.instance = it }
                }
            }
        }
    }
}
