/*
 * The mapped value is set with setValue, which LiveData allows only on the main thread; observers
 * are called on that thread.
 */
package app

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** Passes each value of a source on to [target], mapped by [mapper]. */
class MappingObserver<S, T>(
    private val target: MediatorLiveData<T>,
    private val mapper: ValueMapper<S, T>
) : Observer<S> {
    override fun onChanged(value: S) {
        target.value = mapper.apply(value)
    }
}
