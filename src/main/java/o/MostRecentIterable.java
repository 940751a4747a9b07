/*
 * Turns an ObservableSource into an Iterable whose iterators never wait. Each iterator() call
 * subscribes a new observer, and next() returns the most recent item seen, or the given initial
 * value before any item arrives. Signals are kept as NotificationLite entries in one volatile
 * field, so completion ends iteration and an error is thrown from next().
 */
package o;

import io.reactivex.ObservableSource;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.internal.util.NotificationLite;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MostRecentIterable<T> implements Iterable<T> {

    private ObservableSource<T> source;

    private T value;

    public MostRecentIterable(ObservableSource<T> source, T value) {
        this.source = source;
        this.value = value;
    }

    @Override
    public Iterator<T> iterator() {
        LatestSubscriber<T> publisher = new LatestSubscriber<T>(value);
        source.subscribe(publisher);
        return publisher.new LatestIterator();
    }

    static final class LatestSubscriber<T> extends DefaultObserver<T> {
        /**
         * Holds only the latest notification. Each signal overwrites the previous one, so items
         * that are not read in time are lost.
         */
        volatile Object value;

        LatestSubscriber(T value) {
            this.value = NotificationLite.next(value);
        }

        @Override
        public final void onNext(T t) {
            this.value = NotificationLite.next(t);
        }

        @Override
        public final void onError(Throwable e) {
            this.value = NotificationLite.error(e);
        }

        @Override
        public final void onComplete() {
            this.value = NotificationLite.complete();
        }

        final class LatestIterator implements Iterator<T> {
            private Object current;
            private LatestSubscriber parent = LatestSubscriber.this;

            LatestIterator() {
            }

            @Override
            public final boolean hasNext() {
                // Takes a snapshot that next() then uses. hasNext is true for both a value and an
                // error, so an error surfaces from next().
                this.current = this.parent.value;
                return !NotificationLite.isComplete(this.current);
            }

            @Override
            public final T next() {
                try {
                    // Lets next() work without a prior hasNext() call by reading the latest value
                    // itself.
                    if (this.current == null) {
                        this.current = this.parent.value;
                    }
                    if (!NotificationLite.isComplete(this.current)) {
                        if (!NotificationLite.isError(this.current)) {
                            return (T) NotificationLite.getValue(this.current);
                        }
                        throw ExceptionHelper.wrapOrThrow(NotificationLite.getError(this.current));
                    }
                    throw new NoSuchElementException();
                } finally {
                    // Clearing the snapshot makes the following call take a new one, so the same
                    // value is returned again until a newer one arrives.
                    this.current = null;
                }
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException("Read only iterator");
            }
        }
    }
}
