package pe.gartarex.driver.data.notifications

import app.driver.result.Result
import app.fcm.CoordinateParser
import app.fcm.FcmServiceBase
import app.log.AppLogger
import app.messages.ForceDisconnect
import app.notify.TripMessageHandler
import app.ui.callbacks.TripNotifier
import com.google.android.gms.internal.measurement.PushTokenUseCase
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The app's push-message service (declared for com.google.firebase.MESSAGING_EVENT). FcmServiceBase
 * sets its collaborators in onCreate; each message goes to TripMessageHandler, and a new push token
 * is registered with the backend.
 */
class GartarexFcmService : FcmServiceBase() {
    // Set by FcmServiceBase.onCreate. CoordinateParser's one method is static, so TripMessageHandler
    // calls it directly.
    lateinit var coordinateParser: CoordinateParser
    lateinit var messageHandler: TripMessageHandler
    lateinit var remoteSync: PushTokenUseCase
    lateinit var cancelable: TripNotifier

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onMessageReceived(message: RemoteMessage) {
        val handled = messageHandler.handle(message.data, cancelable)
        // A forced logout ends the session here: the secure prefs (auth_token and the cached
        // profile) are wiped, which sends the app back to login.
        if (handled is ForceDisconnect) {
            remoteSync.endSession()
        }
    }

    override fun onNewToken(token: String) {
        scope.launch {
            val result = remoteSync(token)
            if (result is Result.Failure) {
                AppLogger.logWarning("push.onNewToken", result.error.message)
            }
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
