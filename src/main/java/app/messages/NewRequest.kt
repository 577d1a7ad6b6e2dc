/*
 * Data-class PushMessage wrapping one ActiveTripSession; equality follows that session's equals.
 */
package app.messages

import navigation.PushMessage
import app.trip.ActiveTripSession

data class NewSolicitud(val trip: ActiveTripSession) : PushMessage()
