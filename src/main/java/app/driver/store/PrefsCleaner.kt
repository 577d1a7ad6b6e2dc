package app.driver.store

import app.driver.AppContextHolder
import app.driver.DriverSecureStore
import app.render.LoggerHolder

class PrefsCleaner(private val store: AppContextHolder) {
    fun clearAll() {
        runCatching { (store as DriverSecureStore).prefs.edit().clear().apply() }
            .onFailure { LoggerHolder.logger.e() }
        LoggerHolder.logger.i()
    }
}
