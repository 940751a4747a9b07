/*
 * Runs a Runnable back to back on an executor. call runs it once and then resubmits itself,
 * storing the new Future in rest, while the caller stores the first submission's Future through
 * setFirstFuture. dispose swaps both slots to the shared CANCELLED sentinel and cancels whatever
 * they held. setFuture cancels any Future that arrives after that, so resubmission stops. An
 * exception from the task ends the chain and goes to RxJavaPlugins.onError.
 */
package app;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A periodic task without a period: each run submits the next one to the executor right away, until it is disposed.
 */
final class RepeatingTask implements Callable<Void>, Disposable {
    /**
     * This sentinel is only ever compared by identity.
     */
    private static final FutureTask<Void> CANCELLED = new FutureTask<>(() -> { }, null);

    private final Runnable task;
    private final ExecutorService executor;
    private final AtomicReference<Future<?>> first = new AtomicReference<>();
    private final AtomicReference<Future<?>> rest = new AtomicReference<>();
    private Thread runner;

    RepeatingTask(Runnable task, ExecutorService executor) {
        this.task = task;
        this.executor = executor;
    }

    @Override
    public Void call() {
        // runner lets a cancellation tell whether it comes from inside call. In that case the
        // thread running the task is not interrupted.
        runner = Thread.currentThread();
        try {
            task.run();
            setFuture(rest, executor.submit(this));
            runner = null;
        } catch (Throwable e) {
            runner = null;
            RxJavaPlugins.onError(e);
        }
        return null;
    }

    void setFirstFuture(Future<?> future) {
        setFuture(first, future);
    }

    private void setFuture(AtomicReference<Future<?>> slot, Future<?> future) {
        while (true) {
            Future<?> current = slot.get();
            // After dispose, a late Future is cancelled instead of stored. For example, if dispose
            // runs during task.run, the Future submitted next is cancelled here without
            // interruption, because runner is still the current thread.
            if (current == CANCELLED) {
                future.cancel(runner != Thread.currentThread());
                return;
            }
            // If dispose swapped the slot in the meantime, the compareAndSet fails and the loop
            // runs again, so a Future is never stored over CANCELLED.
            if (slot.compareAndSet(current, future)) {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        for (AtomicReference<Future<?>> slot : java.util.Arrays.asList(first, rest)) {
            // The slot is marked before anything is cancelled, so any later setFuture sees
            // CANCELLED. A second dispose finds CANCELLED and cancels nothing.
            Future<?> current = slot.getAndSet(CANCELLED);
            if (current != null && current != CANCELLED) {
                current.cancel(runner != Thread.currentThread());
            }
        }
    }

    @Override
    public boolean isDisposed() {
        // dispose swaps first before rest, so first alone tells whether dispose has begun.
        return first.get() == CANCELLED;
    }
}
