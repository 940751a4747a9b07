/*
 * Builds a fresh SparseArray of the held view's saved hierarchy state on each call.
 */
package o

import android.os.Parcelable
import android.util.SparseArray

internal class HierarchyStateProvider(private val write: StateHolder)
    : () -> SparseArray<Parcelable> {
    override fun invoke(): SparseArray<Parcelable> {
        val state = SparseArray<Parcelable>()
        (write.viewRef!! as ViewContainer).view?.saveHierarchyState(state)
        return state
    }
}
