/*
 * Pages of BaseRowInfo submitted as PagingData are drawn through the nav doc's row inflater, which
 * creates and binds every holder. Diffing counts a row as the same item only when it is the same
 * object, and as unchanged when its toString matches.
 */
package com.prirero.android.fragments.paginatedlist

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.RowAdapter
import o.RowInflater

/** Shows the pages of a paginated list through the doc's row inflater; a tapped row goes to [listener]. */
class PaginatedListAdapter(private val navDoc: DecoratedNavDoc) :
    PagingDataAdapter<BaseRowInfo, RowInflater.RowHolder>(RowDiff), RowAdapter {

    override var listener: RowAdapter.RowClickListener? = null

    @Suppress("UNCHECKED_CAST")
    private val inflater: RowInflater<RowInflater.RowHolder, BaseRowInfo> by lazy {
        // Resolved on first holder creation; with erased generics the cast checks only that the
        // doc's inflater is a RowInflater.
        navDoc.inflater as RowInflater<RowInflater.RowHolder, BaseRowInfo>
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowInflater.RowHolder =
        inflater.createHolder(inflater.inflateRow(parent))

    override fun onBindViewHolder(holder: RowInflater.RowHolder, position: Int) {
        // getItem returns null for a placeholder whose page hasn't loaded, and such a row stays
        // unbound.
        val info = getItem(position) ?: return
        inflater.bind(holder, info)
        // The listener is read at click time, so one set after binding still receives clicks.
        holder.itemView.setOnClickListener { listener?.onRowClick(info) }
    }

    private object RowDiff : DiffUtil.ItemCallback<BaseRowInfo>() {
        /**
         * Identity only: rows rebuilt by a reload count as new items even with equal content.
         */
        override fun areItemsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo) = oldItem === newItem

        override fun areContentsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo) = oldItem.toString() == newItem.toString()
    }
}
