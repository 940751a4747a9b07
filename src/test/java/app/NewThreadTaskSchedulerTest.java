/*
 * Checks that NewThreadTaskScheduler runs work on RxJava's new-thread threads, that its worker's
 * periodic task stops once disposed, and that a disposed worker hands back an already-disposed
 * Disposable.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class NewThreadTaskSchedulerTest {

    @Test
    public void workRunsOnANewThreadAndARepeatingTaskStopsOnceDisposed() throws Exception {
        String thread = Observable.fromCallable(() -> Thread.currentThread().getName())
                .subscribeOn(new NewThreadTaskScheduler()).blockingFirst();
        assertTrue(thread, thread.startsWith("RxNewThreadScheduler-"));

        NewThreadTaskWorker worker = (NewThreadTaskWorker) new NewThreadTaskScheduler().createWorker();
        AtomicInteger runs = new AtomicInteger();
        CountDownLatch three = new CountDownLatch(3);
        // Zero delay and zero period make the task repeat as fast as the thread allows; the latch
        // waits for three runs.
        Disposable repeating = worker.submitPeriodic(() -> { runs.incrementAndGet(); three.countDown(); }, 0, 0, TimeUnit.MILLISECONDS);
        assertTrue(three.await(5, TimeUnit.SECONDS));
        repeating.dispose();
        // The first sleep lets a run already under way finish; the count must then stay still over
        // the next 100 ms.
        Thread.sleep(50);
        int stopped = runs.get();
        Thread.sleep(100);
        assertEquals(stopped, runs.get());

        worker.dispose();
        assertTrue(worker.schedule(runs::incrementAndGet).isDisposed());
    }
}
