package v7

import android.util.Log
import app.log.AppLogger

/** The tracking service's log: debug lines under its own tag, warnings through the app's log. */
object Logging {
    val logger = Logger()

    class Logger {
        fun debug(vararg values: Any?) {
            Log.d("LocationTracking", values.joinToString(" "))
        }

        fun warn(vararg values: Any?) {
            AppLogger.logWarning("LocationTracking", *values)
        }
    }
}
