package app.fcm

import app.log.AppLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The push token source (binding 13): FirebaseMessaging's token task, awaited through
 * TaskContinuation. It is not the push-message service (GartarexFcmService).
 */
class FcmTokenSource : PushTokenSource {

    override suspend fun fetchToken(): String? =
        try {
            suspendCancellableCoroutine<String?> { continuation ->
                // The listener runs on the thread that completes the task (or at once when it is
                // already complete), so no looper has to turn for the token to arrive.
                @Suppress("UNCHECKED_CAST")
                val listener = TaskContinuation(continuation) as OnCompleteListener<String>
                FirebaseMessaging.getInstance().token.addOnCompleteListener(Runnable::run, listener)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed task (no token offline) is logged and read as no token.
            AppLogger.logException("push.token", e)
            null
        }
}
