/*
 * Tells RecyclerView's DiffUtil which agenda rows are the same row, matched by id, and whether
 * their contents changed, judged by equality.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.BaseAgendaRowInfo
import androidx.recyclerview.widget.DiffUtil

class BaseAgendaRowInfoDiffUtil : DiffUtil.ItemCallback<BaseAgendaRowInfo>() {
    /**
     * Matching ids pair old and new rows even when other fields differ.
     */
    override fun areItemsTheSame(oldItem: BaseAgendaRowInfo, newItem: BaseAgendaRowInfo): Boolean =
        oldItem.id == newItem.id

    /**
     * Any difference that equals detects marks the row as changed, so it gets rebound.
     */
    override fun areContentsTheSame(oldItem: BaseAgendaRowInfo, newItem: BaseAgendaRowInfo): Boolean =
        oldItem == newItem
}
