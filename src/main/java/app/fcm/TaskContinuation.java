package app.fcm;

import app.log.AppLogger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.CancellableContinuation;

public final class TaskContinuation implements OnCompleteListener, OnFailureListener {
    public final CancellableContinuation completer;

    public TaskContinuation(CancellableContinuation completer) {
        this.completer = completer;
    }

    // Logs the failure and resumes the waiting coroutine without a result.
    @Override // OnFailureListener
    public void onFailure(Exception exc) {
        AppLogger.INSTANCE.logException(exc);
        CancellableContinuation continuation = this.completer;
        // The isActive check stops a continuation that has already finished from being resumed
        // again.
        if (continuation.isActive()) {
            continuation.resumeWith(null);
        }
    }

    @Override // OnCompleteListener
    public void onComplete(Task task) {
        // A failed task resumes with its exception as a failed Result. A successful task resumes
        // with its result, unless the task was cancelled, which cancels the waiting continuation.
        Exception exception = task.getException();
        if (exception == null) {
            if (!task.isCanceled()) {
                this.completer.resumeWith(task.getResult());
                return;
            } else {
                this.completer.cancel(null);
                return;
            }
        }
        this.completer.resumeWith(kotlin.ResultKt.createFailure(exception));
    }
}
