// Stand-in for Firebase Analytics' FirebaseAnalytics (com.google.firebase:firebase-analytics), which records
// nothing offline. It keeps every logged event in memory, in order, so tests can read them:
// FirebaseAnalytics.loggedEvents and FirebaseAnalytics.clearLoggedEvents().
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAnalytics private constructor() {

    /** One logged event: its name and a copy of its parameters (null when none were given). */
    data class LoggedEvent(val name: String, val params: Map<String, Any?>?)

    fun logEvent(name: String, params: Bundle?) {
        // The parameters are copied at once, so a Bundle changed after the call does not change the record.
        @Suppress("DEPRECATION")
        val copy = params?.let { bundle -> bundle.keySet().associateWith { bundle.get(it) } }
        events.add(LoggedEvent(name, copy))
    }

    companion object {
        private val default by lazy { FirebaseAnalytics() }
        private val events = CopyOnWriteArrayList<LoggedEvent>()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = default

        /** The events logged so far in this JVM, oldest first. */
        @JvmStatic
        val loggedEvents: List<LoggedEvent>
            get() = events.toList()

        @JvmStatic
        fun clearLoggedEvents() = events.clear()
    }
}
