package app.fcm

import app.model.Solicitud
import kotlinx.coroutines.flow.Flow

/** The ringer and notifier (binding 40, NotificationHelper) as home sees it. */
interface MessageHandler {

    /**
     * The trip request offered by push, as it arrives; null when the offer is withdrawn (the
     * ringing was cancelled). Replays the latest value to a new collector.
     */
    val requests: Flow<Solicitud?>
}
