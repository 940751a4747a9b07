/*
 * Checks RxJava's ScheduledDirectTask and computation scheduler. Calling the task runs its
 * Runnable on the calling thread and leaves the task disposed. Work subscribed on
 * Schedulers.computation() runs on a thread of the RxComputationThreadPool.
 */
package io.reactivex.internal.schedulers;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScheduledDirectTaskTest {
    @Test
    public void scheduledWorkRunsOnTheTreesTask() throws Exception {
        AtomicReference<Thread> ran = new AtomicReference<>();
        ScheduledDirectTask task = new ScheduledDirectTask(() -> ran.set(Thread.currentThread()));
        // call() runs the Runnable synchronously, so ran is already set when the next line reads
        // it.
        task.call();
        assertSame(Thread.currentThread(), ran.get());
        // Once the Runnable has finished, the task counts as done, and isDisposed reports that as
        // true.
        assertTrue(task.isDisposed());

        AtomicReference<String> worker = new AtomicReference<>();
        Completable.fromAction(() -> worker.set(Thread.currentThread().getName()))
                .subscribeOn(Schedulers.computation())
                .blockingAwait();
        assertTrue(worker.get().startsWith("RxComputationThreadPool"));
    }
}
