// Stand-in for Firebase Messaging's FirebaseMessagingService: the base of the app's push-message
// service. The push stand-in (stubs/server PushStandIn) creates the app's subclass as Android would
// and calls these hooks; like the library's, they do nothing until the subclass overrides them.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {

    /** Called with each data message delivered to this device. */
    open fun onMessageReceived(message: RemoteMessage) {}

    /** Called when the device gets a new push token. */
    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
