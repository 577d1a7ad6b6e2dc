package app.location.tracking

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import androidx.core.content.ContextCompat
import app.driver.location.LocationUpdate

/**
 * The device's positions (binding 31) from Android's LocationManager, delivered on the main
 * looper. Each fix is also kept in the [cache].
 */
class LocationProvider(private val context: Context, private val cache: LocationCache) {

    private val manager: LocationManager
        get() = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** Whether the app holds the fine or the coarse location permission. */
    fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /** The last position seen, from this or an earlier run; null when there never was one. */
    fun lastLocation(): LocationUpdate? = cache.load()

    /**
     * Starts sending each new fix to [onUpdate]; give the returned listener to [removeUpdates] to
     * stop. The caller checks [hasLocationPermission] first.
     */
    @SuppressLint("MissingPermission")
    fun requestUpdates(onUpdate: (LocationUpdate) -> Unit): LocationListener {
        val listener = UpdateListener(cache, onUpdate)
        sources().forEach {
            manager.requestLocationUpdates(it, MIN_INTERVAL_MS, MIN_DISTANCE_M, listener, Looper.getMainLooper())
        }
        return listener
    }

    // The fused provider where the device has it (it already merges the others), else GPS and
    // network. A provider switched off now starts delivering when it is switched on.
    private fun sources(): List<String> {
        val all = manager.allProviders
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && LocationManager.FUSED_PROVIDER in all) {
            return listOf(LocationManager.FUSED_PROVIDER)
        }
        return all.filter { it == LocationManager.GPS_PROVIDER || it == LocationManager.NETWORK_PROVIDER }
    }

    fun removeUpdates(listener: LocationListener) {
        manager.removeUpdates(listener)
    }

    private class UpdateListener(
        private val cache: LocationCache,
        private val onUpdate: (LocationUpdate) -> Unit,
    ) : LocationListener {

        override fun onLocationChanged(location: Location) {
            val update = LocationUpdate(
                lat = location.latitude,
                lng = location.longitude,
                speed = location.speed,
                bearing = location.bearing,
                accuracy = if (location.hasAccuracy()) location.accuracy else null,
            )
            cache.save(update)
            onUpdate(update)
        }

        // Before API 30 these have no default body.
        override fun onProviderEnabled(provider: String) {}

        override fun onProviderDisabled(provider: String) {}

        @Deprecated("Deprecated in Android")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    }

    private companion object {
        // Every fix the provider reports: it paces them itself (about one a second for GPS).
        const val MIN_INTERVAL_MS = 0L
        const val MIN_DISTANCE_M = 0f
    }
}
