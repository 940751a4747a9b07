package app

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class LoadingFooterFactory(retry: (() -> Unit)? = null) : LoadStateFooterFactory(
) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        with(((holder as LoadStateViewHolder).progressView)) {
            // The progress view is visible only in the Loading state. In every other state it is
            // hidden.
            ViewUtils.setVisible(this, loadState is LoadState.Loading)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) = LoadStateViewHolder(parent)
}
