/*
 * Runs one doInBackground call on an Executor and reports its outcome on the main thread, much
 * like the platform AsyncTask but with onSuccess and onError callbacks. executeOnExecutor moves
 * the task from PENDING to RUNNING, calls onPreExecute on the caller's thread and submits a
 * FutureTask that wraps a worker callable. The worker posts its result as a TaskMessage to one
 * shared main-looper handler. The FutureTask's done hook posts failures, and a null result for a
 * task cancelled before it ran, to the same handler. The handler dispatches to finish,
 * onProgressUpdate or onError; only finish sets FINISHED, and no task starts twice.
 */
package com.prirero.android.concurrent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import o.AppLogger;

public abstract class AsyncTask<Params, Progress, Result> {

    private static final String LOG_TAG = AsyncTask.class.getSimpleName();

    /**
     * Runs on the executor's thread at background priority; an exception it throws reaches onError
     * on the main thread.
     */
    protected abstract Result doInBackground(Params... params) throws Exception;

    protected void onProgressUpdate(Progress... values) {}

    protected void onSuccess(Result result) {}

    /**
     * Called on the main thread for execution failures and interruptions; the default only logs.
     */
    public void onError(Throwable th) {
        AppLogger.error(LOG_TAG, "An error has been thrown by the background operation", th);
    }

    /**
     * Called instead of onSuccess once cancel was requested; result is null if the task was
     * cancelled before it began.
     */
    protected void onCancelled(Result result) {
        onCancelled();
    }

    protected void onCancelled() {}

    protected void onPreExecute() {}

    private static final int MESSAGE_POST_RESULT = 0x01;
    private static final int MESSAGE_POST_PROGRESS = 0x02;
    private static final int MESSAGE_EXECUTION_FAILED = 0x03;

    /**
     * Shared by all tasks, created lazily under the class lock and bound to the main looper.
     */
    private static InternalHandler sHandler;

    private static Handler getHandler() {
        synchronized (AsyncTask.class) {
            if (sHandler == null) {
                sHandler = new InternalHandler();
            }
            return sHandler;
        }
    }

    private final WorkerCallable<Params, Result> mWorker;
    private final FutureTask<Result> mFuture;

    /**
     * Volatile because the caller's thread and the main thread write it, and any thread may read
     * it.
     */
    private volatile Status mStatus = Status.PENDING;

    private final AtomicBoolean mCancelled = new AtomicBoolean();
    /**
     * Set when the worker starts, so done can tell whether the worker has already posted a result.
     */
    private final AtomicBoolean mTaskInvoked = new AtomicBoolean();

    public AsyncTask() {
        mWorker = new WorkerCallable<Params, Result>() {
            @Override
            public final Result call() throws Exception {
                mTaskInvoked.set(true);

                // Lowers the pool thread's priority so the work does not compete with the UI
                // thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                // The result is posted here, not from done, because after a cancel during the run
                // get throws and done could not reach the result.
                Result result = postResult(doInBackground(params));

                return result;
            }
        };

        mFuture = new FutureTask<Result>(mWorker) {
            @Override
            protected final void done() {
                try {
                    // After a normal run, invoked is true and the worker has already posted, so
                    // nothing is posted twice.
                    postResultIfNotInvoked(get());
                } catch (InterruptedException e) {
                    postThrowable(e);
                } catch (ExecutionException e) {
                    // onError receives this ExecutionException, which wraps what doInBackground
                    // threw, not the original exception.
                    postThrowable(e);
                } catch (CancellationException e) {
                    // Cancelled before the worker ran: a null result is posted so
                    // onCancelled(null) still fires; if the worker had started, it does the
                    // posting.
                    postResultIfNotInvoked(null);
                } catch (Throwable t) {
                    postThrowable(t);
                }
            }
        };
    }

    private void postResultIfNotInvoked(Result result) {
        final boolean invoked = mTaskInvoked.get();
        if (!invoked) {
            postResult(result);
        }
    }

    private Throwable postThrowable(Throwable e) {
        getHandler().obtainMessage(MESSAGE_EXECUTION_FAILED, new TaskMessage<Throwable>(this, e)).sendToTarget();
        return e;
    }

    private Result postResult(Result result) {
        getHandler().obtainMessage(MESSAGE_POST_RESULT, new TaskMessage<Result>(this, result)).sendToTarget();

        return result;
    }

    public final Status getStatus() {
        return mStatus;
    }

    public final boolean isCancelled() {
        return mCancelled.get();
    }

    /**
     * The flag is set before the future is cancelled, so a result the worker posts afterwards
     * still goes to onCancelled; returns false if the future already finished.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        mCancelled.set(true);
        return mFuture.cancel(mayInterruptIfRunning);
    }

    /**
     * Blocks until done; throws CancellationException after cancel and ExecutionException if
     * doInBackground threw.
     */
    public final Result get() throws InterruptedException, ExecutionException {
        return mFuture.get();
    }

    public final Result get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException,
            TimeoutException {
        return mFuture.get(timeout, unit);
    }

    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        // The platform's shared pool lets several tasks run in parallel; executeSerial runs them
        // one at a time in submission order.
        return executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    public final AsyncTask<Params, Progress, Result> executeSerial(Params... params) {
        return executeOnExecutor(android.os.AsyncTask.SERIAL_EXECUTOR, params);
    }

    public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
        // Only PENDING may start, so an instance runs once; after a failure the status stays
        // RUNNING, since only finish changes it.
        switch (mStatus) {
            case RUNNING:
                throw new IllegalStateException("Cannot execute task:" + " the task is already running.");

            case FINISHED:
                throw new IllegalStateException("Cannot execute task:"
                        + " the task has already been executed (a task can be executed only once)");
            default:
                break;
        }

        mStatus = Status.RUNNING;

        // Runs synchronously on the caller's thread before the work is submitted.
        onPreExecute();

        mWorker.params = params;
        try {
            // A rejected task is only logged; its status stays RUNNING and no callback fires.
            exec.execute(mFuture);
        } catch (RejectedExecutionException e) {
            AppLogger.log(LOG_TAG, "Unable to execute AsyncTask", e);
        }

        return this;
    }

    protected final void publishProgress(Progress... values) {
        // Updates published after cancel are dropped; the values reach onProgressUpdate on the
        // main thread as one array.
        if (!isCancelled()) {
            getHandler().obtainMessage(MESSAGE_POST_PROGRESS, new TaskMessage<Progress>(this, values)).sendToTarget();
        }
    }

    private void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onSuccess(result);
        }
        // Set on the main thread, after the callback has returned.
        mStatus = Status.FINISHED;
    }

    public enum Status {

        PENDING,

        RUNNING,

        FINISHED,
    }

    static class InternalHandler extends Handler {
        @SuppressWarnings({"unchecked", "RawUseOfParameterizedType"})
        public InternalHandler() {
            super(Looper.getMainLooper());
        }

        @SuppressWarnings({"unchecked"})
        @Override
        public void handleMessage(Message msg) {
            // For results and errors, data holds one value at index 0; for progress it is the
            // whole values array.
            TaskMessage result = (TaskMessage) msg.obj;
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    result.task.finish(result.data[0]);
                    break;
                case MESSAGE_POST_PROGRESS:
                    result.task.onProgressUpdate(result.data);
                    break;
                case MESSAGE_EXECUTION_FAILED:
                    result.task.onError((Throwable) result.data[0]);
                default:
            }
        }
    }

    abstract static class WorkerCallable<Params, Result> implements Callable<Result> {

        Params[] params;
    }

    /**
     * Pairs a task with its payload so the shared handler knows which task to call.
     */
    static final class TaskMessage<Data> {

        final AsyncTask task;
        final Data[] data;

        TaskMessage(final AsyncTask task, final Data... data) {
            this.task = task;
            this.data = data;
        }
    }
}
