/*
 * Shows one agenda day as a paged list of rows, picking a layout and view holder for each row's
 * type and leaving the binding to the row itself through bindToViewHolder. getItemViewType maps
 * rowType "master", "banner" or any other value to a layout id. onCreateViewHolder uses that same
 * id both to inflate the view and to choose the holder class, so the two mappings must stay in
 * step. Clicks on master rows go to the row's onClick. Other rows open session details when in
 * offline mode, or otherwise send each of the row's actions on the EventBus.
 */
package com.prirero.android.adapters.recyclerviews

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.infiniti.meetings.R
import com.prirero.android.databinding.RowAgendaBannerBinding
import com.prirero.android.databinding.RowAgendaMasterBinding
import com.prirero.android.databinding.RowAgendaRegularBinding
import com.prirero.android.fragments.agenda.BaseAgendaRowInfoDiffUtil
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.agenda.MasterAgendaRowInfo
import com.prirero.android.offline.sessiondetails.SessionDetailsFragment
import androidx.navigation.Navigation
import androidx.paging.PagingDataAdapter
import common.EventBus
import java.util.HashMap

class AgendaDayRecyclerAdapter(private val isInOfflineMode: Boolean, private val simpleDayInfo: String) : PagingDataAdapter<BaseAgendaRowInfo, AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder>(BaseAgendaRowInfoDiffUtil()) {

    /**
     * viewType is a layout resource id, which is why it can be passed straight to inflate.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAgendaRowViewHolder =
        LayoutInflater
            .from(parent.context)
            .inflate(viewType, parent, false)
            .let {
                when (viewType) {
                    R.layout.row_agenda_master -> MasterAgendaViewHolder(it)
                    R.layout.row_agenda_banner -> BannerAgendaViewHolder(it)
                    else -> RegularAgendaViewHolder(it)
                }
            }

    /**
     * Assumes the item at this position is loaded; if getItem returns null, the !! throws.
     */
    override fun onBindViewHolder(holder: BaseAgendaRowViewHolder, position: Int) = getItem(position)!!.let { rowInfo ->
        rowInfo.bindToViewHolder(holder, position, simpleDayInfo)
        with(holder) {
            // The listener is replaced on every bind and captures the current rowInfo, so a
            // recycled view never acts for its previous row.
            itemView.setOnClickListener {
                // A master holder comes only from rowType "master", and the cast assumes such rows
                // are MasterAgendaRowInfo.
                if (holder is MasterAgendaViewHolder) (rowInfo as MasterAgendaRowInfo).onClick(holder.binding)
                else if (isInOfflineMode) {
                    val args = Bundle()
                    args.putParcelable(
                        "ARGS_SESSION_DETAILS",
                        SessionDetailsFragment.createSessionDetails(rowInfo, simpleDayInfo) as Parcelable
                    )
                    Navigation.findNavController(itemView).navigate(R.id.to_fragment_session_details, args, null, null)
                } else rowInfo.actions?.forEach { EventBus.send(HashMap(it)) }
            }
        }
    }

    override fun getItemViewType(position: Int): Int = getItem(position)!!.let {
        when (it.rowType) {
            "master" -> R.layout.row_agenda_master
            "banner" -> R.layout.row_agenda_banner
            else -> R.layout.row_agenda_regular
        }
    }

    /**
     * A common base lets onCreateViewHolder return any of the three holders and bindToViewHolder
     * accept them all.
     */
    open class BaseAgendaRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class MasterAgendaViewHolder(itemView: View) : BaseAgendaRowViewHolder(itemView) {
        /**
         * The binding is created once per holder and reused on every rebind.
         */
        val binding = RowAgendaMasterBinding.bind(itemView)
    }

    class RegularAgendaViewHolder(itemView: View) : BaseAgendaRowViewHolder(itemView) {
        val binding = RowAgendaRegularBinding.bind(itemView)
    }

    class BannerAgendaViewHolder(itemView: View) : BaseAgendaRowViewHolder(itemView) {
        val binding = RowAgendaBannerBinding.bind(itemView)
    }

    /**
     * A single-method interface whose signature matches the bindToViewHolder call in
     * onBindViewHolder, so it can be implemented with a lambda.
     */
    fun interface AgendaBinder {
        fun bindToViewHolder(holder: BaseAgendaRowViewHolder, position: Int, simpleDayInfo: String)
    }
}
