package app.events

/** One step of a predictive back gesture (androidx.activity's BackEventCompat). */
typealias ScrollEvent = androidx.activity.BackEventCompat
