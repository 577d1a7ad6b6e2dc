package A0

import app.log.AppLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Logs how the start's Remote Config fetch and activation ended; [variant] 1 is the app start's. */
class RemoteConfigFetchListener(private val variant: Int) : OnCompleteListener<Boolean> {

    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            AppLogger.logInfo("remoteConfig", variant, "activated:", task.result)
        } else {
            AppLogger.logException("remoteConfig", variant, task.exception)
        }
    }
}
