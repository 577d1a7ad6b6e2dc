package app.log

import android.util.Log

/** The app's log: each call writes the values it is given, joined by spaces, at its level. */
object AppLogger {
    private const val TAG = "GartarexDriver"

    fun logInfo(vararg values: Any?) {
        Log.i(TAG, values.joinToString(" "))
    }

    fun logWarning(vararg values: Any?) {
        Log.w(TAG, values.joinToString(" "))
    }

    fun logError(vararg values: Any?) {
        Log.e(TAG, values.joinToString(" "))
    }

    /** Logs at error level, with the stack trace of any Throwable among the values. */
    fun logException(vararg values: Any?) {
        Log.e(TAG, values.joinToString(" "), values.filterIsInstance<Throwable>().firstOrNull())
    }
}
