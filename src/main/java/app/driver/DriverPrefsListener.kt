package app.driver

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope

/**
 * Sends one signal into [scope] for every preference change. [variant] tells the file it listens
 * to (0 the secure prefs, 1 the trip prefs); both signal the same way.
 */
class DriverPrefsListener(
    private val scope: ProducerScope<Unit>,
    val variant: Int,
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        scope.trySend(Unit)
    }
}
