package app.driver.store

import app.driver.AppContextHolder
import app.driver.DriverSecureStore
import app.log.AppLogger

class PrefsCleaner(private val store: AppContextHolder) {
    fun clearAll() {
        runCatching { (store as DriverSecureStore).prefs.edit().clear().apply() }
            .onFailure { AppLogger.logError() }
        AppLogger.logInfo()
    }
}
