/*
 * Helpers for Play services Task objects: they race two tasks into one result, block until a task
 * finishes, and run a task-producing callable on an executor. Blocking relies on a private
 * single-thread executor that counts down a latch. The wake-up therefore does not need the main
 * thread, and a wait on the main thread is capped at four seconds.
 */
package o;

import android.os.Looper;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public final class TaskUtils {
    private static final ExecutorService BACKGROUND_EXECUTOR;

    static {
        // One thread, an unbounded queue and a discard policy, so work submitted after shutdown is
        // dropped silently rather than rejected with an exception; the unconfigurable wrapper
        // stops callers from changing the pool settings.
        ExecutorService executorService = Executors.unconfigurableExecutorService(new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new NamedThreadFactory("awaitEvenIfOnMainThread task continuation executor", new AtomicLong(1)), new ThreadPoolExecutor.DiscardPolicy()));
        ShutdownHookHolder.installShutdownHook("awaitEvenIfOnMainThread task continuation executor", executorService);
        BACKGROUND_EXECUTOR = executorService;
    }

    /**
     * Whichever task finishes first sets the result or exception, and the trySet calls turn the
     * later finish into a no-op.
     */
    public static <T> Task<T> firstCompleted(Executor executor, Task<T> task, Task<T> task2) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        Continuation continuation = completed -> {
            if (completed.isSuccessful()) {
                taskCompletionSource.trySetResult(completed.getResult());
            } else {
                taskCompletionSource.trySetException(Objects.requireNonNull(completed.getException()));
            }
            return null;
        };
        task.continueWith(executor, continuation);
        task2.continueWith(executor, continuation);
        return taskCompletionSource.getTask();
    }

    /**
     * This is the same race, but with no executor the continuations run on the main thread, the
     * Tasks default.
     */
    public static <T> Task<T> firstCompleted(Task<T> task, Task<T> task2) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        Continuation continuation = completed -> {
            if (completed.isSuccessful()) {
                taskCompletionSource.trySetResult(completed.getResult());
            } else {
                taskCompletionSource.trySetException(Objects.requireNonNull(completed.getException()));
            }
            return null;
        };
        task.continueWith(continuation);
        task2.continueWith(continuation);
        return taskCompletionSource.getTask();
    }

    public static <T> T awaitTask(Task<T> task) throws InterruptedException, TimeoutException {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // The latch is released on BACKGROUND_EXECUTOR, so it can count down even while the main
        // thread is blocked below.
        task.continueWith(BACKGROUND_EXECUTOR, done -> releaseLatch(countDownLatch));
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // Only on the main thread is the wait bounded, at 4 seconds; elsewhere it waits until
            // completion or until interrupted.
            countDownLatch.await(4, TimeUnit.SECONDS);
        } else {
            countDownLatch.await();
        }
        if (task.isSuccessful()) {
            return task.getResult();
        }
        // A cancelled task gives CancellationException and a failed one IllegalStateException
        // wrapping its cause. An unfinished task, possible only after the timed wait, gives
        // TimeoutException.
        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        } else if (task.isComplete()) {
            throw new IllegalStateException(task.getException());
        } else {
            throw new TimeoutException();
        }
    }

    /**
     * The returned task mirrors the task the callable produces on the executor, or fails with
     * whatever the callable throws.
     */
    public static <T> Task<T> runCallable(Executor executor, Callable<Task<T>> callable) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        executor.execute(new CallableTaskRunner(callable, taskCompletionSource));
        return taskCompletionSource.getTask();
    }

    // Counts down the latch once the awaited task has completed
    static Object releaseLatch(CountDownLatch latch) throws Exception {
        latch.countDown();
        return null;
    }
}
