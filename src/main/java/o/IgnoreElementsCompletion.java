package o;

import io.reactivex.Observable;

public final class IgnoreElementsCompletion<T> extends CompletableOperation implements ObservableConvertible<T>
{
    private StreamSource<T> source;

    public IgnoreElementsCompletion(final StreamSource<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(final CompletionObserver observer) {
        this.source.subscribe(new IgnoreObserver<>(observer));
    }

    @Override
    public final Observable<T> asObservable() {
        return AssemblyHooks.onObservableAssembly(new IgnoreElementsObservable(this.source));
    }

    static final class IgnoreObserver<T> implements ValueObserver<T>, DisposeHandle
    {
        private CompletionObserver downstream;
        private DisposeHandle upstream;

        IgnoreObserver(final CompletionObserver downstream) {
            super();
            this.downstream = downstream;
        }

        @Override
        public final void onSubscribe(final DisposeHandle upstream) {
            this.upstream = upstream;
            this.downstream.onSubscribe(this);
        }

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
