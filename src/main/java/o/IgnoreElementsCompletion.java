/*
 * Turns an ObservableSource into a Completable that drops every item and passes on only
 * termination. subscribeActual wraps the CompletableObserver in IgnoreObserver. IgnoreObserver
 * hands itself downstream in onSubscribe, so a downstream dispose reaches the upstream Disposable.
 * fuseToObservable gives RxJava operators that recognise FuseToObservable an Observable form built
 * on ObservableIgnoreElements over the same source.
 */
package o;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.internal.operators.observable.ObservableIgnoreElements;
import io.reactivex.plugins.RxJavaPlugins;

public final class IgnoreElementsCompletion<T> extends Completable implements FuseToObservable<T>
{
    private ObservableSource<T> source;

    public IgnoreElementsCompletion(final ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(final CompletableObserver observer) {
        this.source.subscribe(new IgnoreObserver<>(observer));
    }

    @Override
    public final Observable<T> fuseToObservable() {
        return RxJavaPlugins.onAssembly(new ObservableIgnoreElements<>(this.source));
    }

    static final class IgnoreObserver<T> implements Observer<T>, Disposable
    {
        private CompletableObserver downstream;
        /**
         * Assigned only in onSubscribe, so dispose and isDisposed need onSubscribe to have run
         * first.
         */
        private Disposable upstream;

        IgnoreObserver(final CompletableObserver downstream) {
            super();
            this.downstream = downstream;
        }

        @Override
        public final void onSubscribe(final Disposable upstream) {
            this.upstream = upstream;
            this.downstream.onSubscribe(this);
        }

        /**
         * Items are discarded; only onError and onComplete reach the downstream observer.
         */
        @Override
        public final void onNext(final T value) {
        }

        @Override
        public final void onError(final Throwable t) {
            this.downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }
}
