/*
 * Items live in an AsyncListDiffer, which diffs each submitted list against the current one with
 * the callback, off the main thread.
 */
package app

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** A list adapter whose items are kept by an AsyncListDiffer (`differ`), compared with the given callback. */
abstract class DiffListAdapter<T, VH : RecyclerView.ViewHolder>(callback: DiffUtil.ItemCallback<T>) : RecyclerView.Adapter<VH>() {
    val differ = AsyncListDiffer(this, callback)

    /**
     * Counts the last committed list, so the count lags behind a list that is still being diffed.
     */
    override fun getItemCount(): Int = differ.currentList.size
}
