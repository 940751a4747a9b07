/*
 * Uses equals to compare, so an equal new object is dropped. A null that arrives before any value
 * is dropped too.
 */
package shared

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** Passes a source's values on to [target], leaving out a value equal to the one it holds. */
class DistinctValueObserver<T>(private val target: MediatorLiveData<T>) : Observer<T> {
    override fun onChanged(value: T) {
        if (target.value != value) target.value = value
    }
}
