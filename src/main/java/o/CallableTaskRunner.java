/*
 * Runs a callable that returns a task and passes that task's outcome to the completion source
 * through ResultForwarder.
 */
package o;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

final class CallableTaskRunner implements Runnable {
    private Callable callable;
    final TaskCompletionSource completionSource;

    CallableTaskRunner(Callable callable, TaskCompletionSource taskCompletionSource) {
        this.callable = callable;
        this.completionSource = taskCompletionSource;
    }

    public final void run() {
        try {
            ((Task) this.callable.call()).continueWith(new ResultForwarder(this));
        } catch (Exception e) {
            // A callable that throws fails the source at once, and no continuation is attached.
            this.completionSource.setException(e);
        }
    }
}
