package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.concurrent.atomic.AtomicBoolean;
import o.BlockingValueSubscriber;
import org.junit.Test;

public class BlockingObserversTest {

    @Test
    public void theFirstObserverStopsTheSourceAtItsFirstValueAndTheLastSubscriberKeepsTheLast() {
        AtomicBoolean disposed = new AtomicBoolean();
        FirstValueObserver<Integer> first = new FirstValueObserver<>();
        Observable.just(1, 2, 3).doOnDispose(() -> disposed.set(true)).subscribe(first);
        assertEquals(Integer.valueOf(1), first.blockingGet());
        assertTrue(disposed.get());

        BlockingValueSubscriber<Integer> last = new BlockingValueSubscriber<>();
        Flowable.just(1, 2, 3).subscribe(last);
        assertEquals(Integer.valueOf(3), last.blockingGet());

        BlockingValueSubscriber<Integer> failed = new BlockingValueSubscriber<>();
        Flowable.<Integer>error(new IllegalStateException("gone")).subscribe(failed);
        try {
            failed.blockingGet();
            throw new AssertionError("no error");
        } catch (IllegalStateException e) {
            assertEquals("gone", e.getMessage());
        }
    }
}
