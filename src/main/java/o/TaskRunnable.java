/*
 * Runnable that runs a Callable and completes a TaskCompletionSource with either its result or its
 * failure.
 */
package o;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.MlKitException;

import java.util.concurrent.Callable;

/**
 * Runnable to call user implemented Task and set result to the given {@link TaskCompletionSource}.
 */
public final class TaskRunnable<TResult> implements Runnable {

    private Callable<TResult> callable;

    private TaskCompletionSource<TResult> taskSource;

    @Override
    public final void run() {
        final Callable localCallable = callable;

        final TaskCompletionSource localTaskSource = taskSource;

        Object result;
        // An MlKitException passes through unchanged, and any other Exception is wrapped in an
        // MlKitException with the original as its cause. Errors are not caught and propagate out
        // of run without completing the source.
        try {
            result = localCallable.call();
        } catch (MlKitException e) {
            localTaskSource
                    .setException(e);
            return;
        } catch (Exception e) {
            localTaskSource
                    .setException(new MlKitException("Internal error has occurred when executing ML Kit tasks", e));
            return;
        }

        // Reached only when call returned normally; its result, even null, goes to setResult.
        localTaskSource
                .setResult(result);
    }

    public TaskRunnable(Callable<TResult> callable, TaskCompletionSource<TResult> source) {
        this.callable = callable;
        this.taskSource = source;
    }
}
