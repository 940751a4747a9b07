/*
 * A continuation that copies the outcome of the task made by a CallableTaskRunner's callable into
 * that runner's completion source.
 */
package o;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.CancellationException;

final class ResultForwarder implements Continuation {
    private CallableTaskRunner runner;

    ResultForwarder(CallableTaskRunner callableTaskRunner) {
        this.runner = callableTaskRunner;
    }

    public final Object then(Task task) {
        if (task.isSuccessful()) {
            // A successful result, null included, is passed through unchanged; the continuation's
            // own return value is always null.
            this.runner.completionSource.setResult(task.getResult());
            return null;
        }
        // Cancellation of the inner task carries no exception, so it is reported as a CancellationException.
        Exception exception = task.getException();
        this.runner.completionSource.setException(exception != null ? exception : new CancellationException("Inner task was cancelled"));
        return null;
    }
}
