package memory

import android.app.ActivityManager
import android.content.Context
import androidx.core.content.ContextCompat

/**
 * The settings a new image memory cache is built from (coil's MemoryCache.Builder keeps them
 * private): both reference levels on, and a share of the app's memory class of 20 %, or 15 % on a
 * low-RAM device.
 */
class MemoryCacheSettings(context: Context) {
    val weakReferencesEnabled: Boolean = true
    val strongReferencesEnabled: Boolean = true
    val maxSizePercent: Double = try {
        val manager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
        if (manager.isLowRamDevice) 0.15 else 0.2
    } catch (e: Exception) {
        0.2
    }
}
