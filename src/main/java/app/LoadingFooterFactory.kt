/*
 * Paging footer adapter whose rows hold a progress view. That view is shown only while the load
 * state is Loading.
 */
package app

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import shared.ViewUtils

class LoadingFooterFactory(retry: (() -> Unit)? = null) : LoadStateAdapter<RecyclerView.ViewHolder>(
) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        // The cast relies on every holder coming from onCreateViewHolder below.
        with(((holder as LoadStateViewHolder).progressView)) {
            ViewUtils.setVisible(this, loadState is LoadState.Loading)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) = LoadStateViewHolder(parent)
}
