package app.fcm;

import app.render.C0_2;

import y3.q_2;

public final class TaskContinuation implements y3.e_2, y3.d_2 {
    public final j6.g_2 completer;

    public TaskContinuation(j6.g_2 completer) {
        this.completer = completer;
    }

    // Logs the failure and resumes the waiting coroutine without a result.
    @Override // y3.d_2
    public void onFailure(Exception exc) {
        C0_2 logger = v7.a_2.a;
        logger.getClass();
        C0_2.E(new Object[0]);
        j6.g_2 continuation = this.completer;
        // The isActive check stops a continuation that has already finished from being resumed
        // again.
        if (continuation.isActive()) {
            continuation.resumeWith(null);
        }
    }

    @Override // y3.e_2
    public void onComplete(y3.i_2 task) {
        // A failed task resumes with its exception wrapped by p3.c_2.k. A successful task resumes
        // with its result, unless q_2.d is set, which cancels the waiting continuation.
        Exception exception = task.g();
        if (exception == null) {
            if (!((q_2) task).d) {
                this.completer.resumeWith(task.h());
                return;
            } else {
                this.completer.cancel(null);
                return;
            }
        }
        this.completer.resumeWith(p3.c_2.k(exception));
    }
}
