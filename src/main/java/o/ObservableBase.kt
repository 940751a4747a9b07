/*
 * An abstract RxJava Observable of T; subclasses must supply subscribeActual.
 */
package o

import io.reactivex.Observable

abstract class ObservableBase<K, T> : Observable<T>()
