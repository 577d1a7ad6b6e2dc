package A0

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.annotation.RequiresApi
import app.log.AppLogger

/** The tracking service's foreground start on Android 14 and later, where it must name its type. */
object ForegroundHelper {
    /** The tracking service's notification id (non-zero, as startForeground requires). */
    private const val NOTIFICATION_ID = 41228

    @RequiresApi(Build.VERSION_CODES.Q)
    fun startLocationForeground(service: Service, notification: Notification) {
        try {
            service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        } catch (e: SecurityException) {
            // A location-type start is refused without the location permission; the service then
            // finds the permission missing and stops itself.
            AppLogger.logException("location.foreground", e)
        }
    }
}
