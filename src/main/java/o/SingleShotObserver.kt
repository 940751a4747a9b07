/*
 * observeOnce delivers only the next LiveData value to block and then detaches. The class also
 * holds four index fields that start at -1.
 */
package o

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class SingleShotObserver {
    var firstIndex: Int = -1
    var secondIndex: Int = -1
    var thirdIndex: Int = -1
    var fourthIndex: Int = -1

    companion object {
        fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, block: (T) -> Unit) {
            this.observe(
                owner,
                object : Observer<T> {
                    override fun onChanged(value: T) {
                        // Removing first means block runs at most once, even if it sets the
                        // LiveData again.
                        removeObserver(this)
                        block(value)
                    }
                },
            )
        }
    }
}
