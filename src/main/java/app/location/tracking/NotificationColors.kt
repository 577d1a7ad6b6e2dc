package app.location.tracking

import app.fcm.Colors

/** Colours of the tracking service's notification. */
object NotificationColors {
    /** The brand accent (#BF3E18), as on the app's other notifications. */
    val accent: Int = Colors.brandColor
}
