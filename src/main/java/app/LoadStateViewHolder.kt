/*
 * The row is inflated without being attached to the parent, since RecyclerView attaches rows
 * itself. Binding itemView again reaches the progress bar in that same inflated view.
 */
package app

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowLoadingStateBinding

/** A paged list's loading row: its progress bar. */
class LoadStateViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(RowLoadingStateBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {
    val progressView: ProgressBar = RowLoadingStateBinding.bind(itemView).progressBar
}
