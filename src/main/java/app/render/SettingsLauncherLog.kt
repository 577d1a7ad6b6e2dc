package app.render

import android.util.Log

/** The log of the device-settings shortcuts. */
object SettingsLauncherLog {
    private const val TAG = "SettingsIntentLauncher"

    /** Warns that no screen of the settings named in [args] could be opened. */
    fun warnNotOpened(args: Array<Any?>) {
        Log.w(TAG, "No settings screen could be opened for ${args.joinToString()}")
    }

    /** Reports that the app details screen could not be opened. */
    fun appDetailsFailed(args: Array<Any?>) {
        Log.e(TAG, "The app details screen could not be opened ${args.joinToString()}".trim())
    }
}
