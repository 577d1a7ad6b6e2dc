package A0

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi
import v7.Logging

/** The notification channel of the tracking service's ongoing notification (Android 8 and later). */
@RequiresApi(Build.VERSION_CODES.O)
object TrackingChannelHelper {
    private const val CHANNEL_ID = "gartarex_driver_location_tracking"

    /** The channel if it was already created, else null. */
    fun findChannel(manager: NotificationManager): NotificationChannel? = manager.getNotificationChannel(CHANNEL_ID)

    /** Notes in the log that the channel is being created (once per install). */
    fun prepare() {
        Logging.logger.debug("creating channel", CHANNEL_ID)
    }

    /** A quiet channel: the notification only says that the location is being sent. */
    fun createChannel(): NotificationChannel =
        NotificationChannel(CHANNEL_ID, "Ubicación en línea", NotificationManager.IMPORTANCE_LOW)

    fun applySettings(channel: NotificationChannel) {
        channel.description = "Aviso fijo mientras estás en línea y la app envía tu ubicación"
    }

    fun applyExtraSettings(channel: NotificationChannel) {
        channel.setShowBadge(false)
    }
}
