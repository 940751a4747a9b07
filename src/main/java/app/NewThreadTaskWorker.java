/*
 * Runs scheduled tasks for one worker on an executor it owns, wrapping each task with
 * RxJavaPlugins.onSchedule first. schedule goes through submitTracked, optionally registering the
 * task in a DisposableContainer. submitDirect and submitPeriodic bypass the disposed check.
 * Rejected submissions are reported to RxJavaPlugins.onError instead of being thrown, and dispose
 * shuts the executor down.
 */
package app;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.schedulers.ScheduledDirectPeriodicTask;
import io.reactivex.internal.schedulers.ScheduledDirectTask;
import io.reactivex.internal.schedulers.ScheduledRunnable;
import io.reactivex.internal.schedulers.SchedulerPoolFactory;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class NewThreadTaskWorker extends Scheduler.Worker {
    /**
     * Volatile so that schedule calls on other threads see a dispose at once.
     */
    public volatile boolean disposed;
    public final ScheduledExecutorService executor;

    public NewThreadTaskWorker(ThreadFactory threadFactory) {
        this.executor = SchedulerPoolFactory.create(threadFactory);
    }

    @Override
    public Disposable schedule(Runnable runnable) {
        // A zero delay makes submitTracked submit the task for immediate execution.
        return schedule(runnable, 0, null);
    }

    @Override
    public Disposable schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
        if (this.disposed) {
            // After dispose, no task is queued; the caller gets the shared empty disposable.
            return EmptyDisposable.INSTANCE;
        }
        return submitTracked(runnable, delay, timeUnit, null);
    }

    public final Disposable submitDirect(Runnable runnable, long delay, TimeUnit timeUnit) {
        ScheduledDirectTask task = new ScheduledDirectTask(RxJavaPlugins.onSchedule(runnable));
        try {
            // Delays of zero or less go straight to submit instead of schedule.
            task.setFuture(delay <= 0 ? this.executor.submit(task) : this.executor.schedule(task, delay, timeUnit));
            return task;
        } catch (RejectedExecutionException e) {
            // The executor rejects work once shut down. The error is reported and an empty
            // disposable is returned, so the caller gets no exception.
            RxJavaPlugins.onError(e);
            return EmptyDisposable.INSTANCE;
        }
    }

    public final Disposable submitPeriodic(Runnable runnable, long initialDelay, long period, TimeUnit timeUnit) {
        Runnable decorated = RxJavaPlugins.onSchedule(runnable);
        // scheduleAtFixedRate throws IllegalArgumentException for periods of zero or less, so
        // those go to RepeatingTask, started after initialDelay.
        if (period <= 0) {
            RepeatingTask repeatingTask = new RepeatingTask(decorated, this.executor);
            try {
                repeatingTask.setFirstFuture(initialDelay <= 0 ? this.executor.submit(repeatingTask)
                        : this.executor.schedule(repeatingTask, initialDelay, timeUnit));
                return repeatingTask;
            } catch (RejectedExecutionException e) {
                RxJavaPlugins.onError(e);
                return EmptyDisposable.INSTANCE;
            }
        }
        ScheduledDirectPeriodicTask scheduledDirectPeriodicTask = new ScheduledDirectPeriodicTask(decorated);
        try {
            scheduledDirectPeriodicTask.setFuture(this.executor.scheduleAtFixedRate(scheduledDirectPeriodicTask, initialDelay, period, timeUnit));
            return scheduledDirectPeriodicTask;
        } catch (RejectedExecutionException e) {
            RxJavaPlugins.onError(e);
            return EmptyDisposable.INSTANCE;
        }
    }

    public final ScheduledRunnable submitTracked(Runnable runnable, long delay, TimeUnit timeUnit, DisposableContainer container) {
        Runnable decorated = RxJavaPlugins.onSchedule(runnable);
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(decorated, container);
        // A container that refuses the task, such as one already disposed, means the task is
        // returned without ever being submitted.
        if (container == null || container.add(scheduledRunnable)) {
            try {
                scheduledRunnable.setFuture(delay <= 0 ? this.executor.submit((Callable) scheduledRunnable) : this.executor.schedule((Callable) scheduledRunnable, delay, timeUnit));
            } catch (RejectedExecutionException e) {
                if (container != null) {
                    // A rejected task is removed from the container, so the container does not
                    // keep a task that will never run.
                    container.remove(scheduledRunnable);
                }
                RxJavaPlugins.onError(e);
            }
        }
        return scheduledRunnable;
    }

    @Override
    public void dispose() {
        if (!this.disposed) {
            this.disposed = true;
            // shutdownNow interrupts running tasks and drops queued ones; the flag stops any
            // further schedule calls.
            this.executor.shutdownNow();
        }
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }
}
