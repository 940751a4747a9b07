package o;

import io.reactivex.Observable;

public abstract class UpstreamObservable<T, U> extends Observable<U>
{
    public final StreamSource<T> source;

    public UpstreamObservable(final StreamSource<T> source) {
        this.source = source;
    }
}
