// Stand-in for Firebase Messaging's FirebaseMessaging (the device's push token): Google's registration
// servers can't be reached here, so the token comes from the push stand-in (stubs/server PushStandIn),
// which sets tokenSource; without it the token task fails as the real one does offline.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException

class FirebaseMessaging private constructor() {

    /** The device's current push token, as a completed task (the real one completes later). */
    val token: Task<String>
        get() {
            val source = tokenSource
                ?: return Tasks.forException(IOException("MISSING_INSTANCEID_SERVICE"))
            return Tasks.forResult(source())
        }

    companion object {
        private val instance = FirebaseMessaging()

        /** Issues the device's token; set by the push stand-in when it starts, cleared when it stops. */
        @JvmStatic
        @Volatile
        var tokenSource: (() -> String)? = null

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
