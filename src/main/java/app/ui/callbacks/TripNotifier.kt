package app.ui.callbacks

import app.trip.ActiveTripSession

/**
 * The ringer and notifier (binding 40, app.fcm.NotificationHelper) as the push-message service
 * uses it: a trip request is offered (ringing, a notification, home's request stream) until it is
 * cancelled.
 */
interface TripNotifier {

    /** Rings for [trip] (for at most its timeoutSeg), notifies it and hands it to home. */
    fun offer(trip: ActiveTripSession)

    /** Posts a plain notification with [title] and [text]. */
    fun show(title: String, text: String)

    /** Stops the ringing, removes the request's notification and forgets the offer, so no later home is given it. */
    fun cancel()
}
