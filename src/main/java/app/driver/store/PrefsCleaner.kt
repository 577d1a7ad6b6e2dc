package app.driver.store

import app.driver.SecureStore
import app.driver.DriverSecureStore
import app.log.AppLogger

class PrefsCleaner(private val store: SecureStore, private val suspension: SuspensionState) {
    fun clearAll() {
        runCatching { (store as DriverSecureStore).prefs.edit().clear().apply() }
            .onFailure { AppLogger.logError() }
        // cuenta_suspendida has a second copy in the trip prefs (home follows it): it goes too.
        suspension.updateSuspended(false)
        AppLogger.logInfo()
    }
}
