/*
 * postValue may be called from any thread; if several posts arrive before the main thread runs,
 * observers see only the last one.
 */
package common

import androidx.lifecycle.MutableLiveData

/**
 * The LiveData a network call hands back at once and posts its Loading, then its final result to.
 */
class ResultLiveData<T> : MutableLiveData<T>() {
    fun postResult(result: T) = postValue(result)
}
