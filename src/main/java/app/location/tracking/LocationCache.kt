package app.location.tracking

import android.content.Context
import app.driver.location.LocationUpdate

/**
 * The driver's last position (binding 32), kept in plain prefs so that it outlives the tracking
 * service and the process.
 */
class LocationCache(context: Context) {
    private val prefs = context.getSharedPreferences("fleetapp_driver_location_cache", Context.MODE_PRIVATE)

    fun save(update: LocationUpdate) {
        val editor = prefs.edit()
            .putLong(KEY_LAT, update.lat.toRawBits())
            .putLong(KEY_LNG, update.lng.toRawBits())
            .putFloat(KEY_SPEED, update.speed)
            .putFloat(KEY_BEARING, update.bearing)
        if (update.accuracy != null) editor.putFloat(KEY_ACCURACY, update.accuracy) else editor.remove(KEY_ACCURACY)
        editor.apply()
    }

    /** The last saved position, or null when none was ever saved. */
    fun load(): LocationUpdate? {
        if (!prefs.contains(KEY_LAT) || !prefs.contains(KEY_LNG)) return null
        return LocationUpdate(
            lat = Double.fromBits(prefs.getLong(KEY_LAT, 0L)),
            lng = Double.fromBits(prefs.getLong(KEY_LNG, 0L)),
            speed = prefs.getFloat(KEY_SPEED, 0f),
            bearing = prefs.getFloat(KEY_BEARING, 0f),
            accuracy = if (prefs.contains(KEY_ACCURACY)) prefs.getFloat(KEY_ACCURACY, 0f) else null,
        )
    }

    private companion object {
        const val KEY_LAT = "last_lat"
        const val KEY_LNG = "last_lng"
        const val KEY_SPEED = "last_speed"
        const val KEY_BEARING = "last_bearing"
        const val KEY_ACCURACY = "last_accuracy"
    }
}
