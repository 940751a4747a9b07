/*
 * A source added through observe is followed only while this LiveData has an active observer of
 * its own, and bind registers such an observer for a lifecycle owner.
 */
package app

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** A LiveData of values of type T that follows a source of type S, and is bound to a screen's lifecycle. */
class MutableEventLiveData<S, T> : MediatorLiveData<T>() {
    fun observe(source: LiveData<out S>, observer: Observer<in S>) = addSource(source, observer)

    fun bind(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)
}
