package o;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Copies the inner task's result or exception into the runner's completion source.
 */
final class ResultForwarder implements Continuation {
    private CallableTaskRunner runner;

    ResultForwarder(CallableTaskRunner callableTaskRunner) {
        this.runner = callableTaskRunner;
    }

    public final Object then(Task task) {
        if (task.isSuccessful()) {
            this.runner.completionSource.setResult(task.getResult());
            return null;
        }
        // Cancellation of the inner task is reported here as its exception, which may be null.
        this.runner.completionSource.setException(task.getException());
        return null;
    }
}
