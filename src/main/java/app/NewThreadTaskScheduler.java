/*
 * A scheduler that gives each worker its own executor built from one shared thread factory.
 */
package app;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.concurrent.ThreadFactory;

public final class NewThreadTaskScheduler extends Scheduler {
    /**
     * The priority comes from the rx2.newthread-priority system property, defaulting to 5 and
     * clamped to 1..10; for example, 15 becomes 10 and 0 becomes 1.
     */
    private static final RxThreadFactory DEFAULT_THREAD_FACTORY = new RxThreadFactory("RxNewThreadScheduler", Math.max(1, Math.min(10, Integer.getInteger("rx2.newthread-priority", 5).intValue())));
    private ThreadFactory threadFactory;

    public NewThreadTaskScheduler() {
        this(DEFAULT_THREAD_FACTORY);
    }

    private NewThreadTaskScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    @Override
    public final Scheduler.Worker createWorker() {
        // Each call creates a new worker, so workers never share an executor.
        return new NewThreadTaskWorker(this.threadFactory);
    }
}
