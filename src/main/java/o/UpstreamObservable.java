/*
 * Base for Observable operators that keep the upstream ObservableSource they read from in a public
 * final field.
 */
package o;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public abstract class UpstreamObservable<T, U> extends Observable<U>
{
    public final ObservableSource<T> source;

    public UpstreamObservable(final ObservableSource<T> source) {
        this.source = source;
    }
}
