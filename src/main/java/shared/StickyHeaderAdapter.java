/*
 * onCreateHeaderViewHolder makes header holders from a parent, and onBindHeaderViewHolder fills
 * them for a row position. getHeaderId gives each position its section id.
 */
package shared;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows fall in sections, each with a header view.
 */
public interface StickyHeaderAdapter<VH extends RecyclerView.ViewHolder> {
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);
}
