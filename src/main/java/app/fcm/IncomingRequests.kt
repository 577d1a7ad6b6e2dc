package app.fcm

import app.model.Solicitud
import kotlinx.coroutines.flow.Flow

/** The ringer and notifier (binding 40, NotificationHelper) as home sees it. */
interface IncomingRequests {

    /**
     * The trip request offered by push, as it arrives. Replays the latest offer to a new collector
     * until the ringing is cancelled.
     */
    val requests: Flow<Solicitud?>
}
