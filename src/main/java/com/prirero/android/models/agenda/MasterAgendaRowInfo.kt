/*
 * Drives an agenda row that toggles between collapsed and expanded, filling its inner list with
 * views built from child rows. Binding sets the texts, the arrow rotation and the contrast
 * colours, and shows cached child rows again when the row is expanded. A click flips the expanded
 * flag and either shows or clears the child rows. When no rows are cached, a coroutine fetches
 * them from the slot data source when online, or from the offline agenda map when not, and stores
 * them in inlineRows. It draws them only if the view is still tagged with this row.
 */
package com.prirero.android.models.agenda

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.node.NullNode
import com.infiniti.meetings.R
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter.MasterAgendaViewHolder
import com.prirero.android.databinding.RowAgendaMasterBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.offline.sessiondetails.SessionDetailsFragment
import com.prirero.android.utils.ObjectMapperFactory
import androidx.navigation.Navigation
import common.AppDefaults
import common.EventBus
import common.NetworkState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Agenda row that expands to show its slot rows inline. The slots are loaded from the
 * row's slot data source, or from the offline agenda when not online.
 */
class MasterAgendaRowInfo : BaseAgendaRowInfo(){

    /**
     * Set from the "in_slots_ds" JSON property; read only on the online load path.
     */
    private var slotDs: DataSource? = null
    /**
     * Outlives view recycling, so bindToViewHolder restores the arrow and the child rows from it.
     */
    private var expanded: Boolean = false
    /**
     * Cache of child rows; null until a load returns rows, after which later displays reuse it
     * instead of loading again.
     */
    var inlineRows: List<BaseAgendaRowInfo>? = null
        private set
    /**
     * Kept from the latest bind so child rows and session details get the same day text; an empty
     * string is used if the row was never bound.
     */
    private var simpleDayInfo: String? = null

    @JsonProperty("in_slots_ds")
    fun setSlotDs(slotDs: DataSource?) {
        this.slotDs = slotDs
    }

    @JsonProperty("expanded")
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    /**
     * Only a MasterAgendaViewHolder is filled; any other holder is left untouched.
     */
    override fun bindToViewHolder(holder: BaseAgendaRowViewHolder, position: Int, simpleDayInfo: String) {
        if(holder is MasterAgendaViewHolder) {
            this.simpleDayInfo = simpleDayInfo

            val binding = holder.binding
            // Marks which row this view currently shows, so a slot load that finishes later can
            // tell whether the view still belongs to this row.
            binding.list.tag = this

            binding.startTime.text = start
            binding.endTime.text = end
            binding.title.text = title
            binding.title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

            hideSubtitleIfNullOrEmpty(binding)

            // Clears child views left by whichever row used this recycled view before.
            binding.list.removeAllViews()

            // On bind the arrow is set at once rather than animated; if no rows are cached,
            // displaySlotRows starts a load.
            if (this.expanded) {
                binding.expandCollapse.rotation = 180f
                displaySlotRows(inlineRows, binding)
            } else {
                binding.expandCollapse.rotation = 0f
                hideSlots(binding)
            }

            binding.progressBar
                .indeterminateDrawable
                .setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)

            themeForContrastMode(binding)
        }
    }

    /**
     * The background and texts take contrast-mode colours: Foreground1 for the title, Foreground2
     * for the times and subtitle.
     */
    private fun themeForContrastMode(binding: RowAgendaMasterBinding) {
        Themer.applyBackground(
            binding.rowAgendaContainer,
            NullNode.getInstance(),
            ContrastModeColor.Background1
        )

        Themer.applyTextStyle(null, binding.startTime, NullNode.getInstance(), ContrastModeColor.Foreground2)
        Themer.applyTextStyle(null, binding.endTime, NullNode.getInstance(), ContrastModeColor.Foreground2)
        Themer.applyTextStyle(null, binding.subtitle, NullNode.getInstance(), ContrastModeColor.Foreground2)
        Themer.applyTextStyle(null, binding.title, NullNode.getInstance(), ContrastModeColor.Foreground1)
    }

    /**
     * The subtitle text is set only when it is shown; a null or empty subtitle makes the view
     * GONE, so it takes no space.
     */
    private fun hideSubtitleIfNullOrEmpty(binding: RowAgendaMasterBinding) {
        if (TextUtils.isEmpty(subtitle)) {
            binding.subtitle.visibility = View.GONE
        } else {
            binding.subtitle.visibility = View.VISIBLE
            binding.subtitle.text = subtitle
        }
    }

    /**
     * Expanding shows cached child rows or starts a load. Collapsing animates the arrow back to 0,
     * removes the child views and keeps inlineRows cached for the next expand.
     */
    fun onClick(binding: RowAgendaMasterBinding) {
        if (!expanded) {
            expanded = true
            displaySlotRows(inlineRows, binding)
        } else {
            expanded = false
            // Shows the arrow again in case a load left it hidden.
            binding.expandCollapse.visibility = View.VISIBLE
            binding.expandCollapse.animate().rotation(0f).setInterpolator(AccelerateDecelerateInterpolator())
            hideSlots(binding)
        }
    }

    private fun hideSlots(binding: RowAgendaMasterBinding) {
        binding.list.removeAllViews()
    }

    /**
     * Each child row picks its view holder from its rowType string, is bound with its list index
     * and gets a click handler. A null or empty list falls through to a load from the data source.
     */
    private fun displaySlotRows(agendaRows: List<BaseAgendaRowInfo>?, binding: RowAgendaMasterBinding) {

        if (agendaRows != null && agendaRows.isNotEmpty()) {
            binding.list.removeAllViews()

            val length = agendaRows.size
            for (index in 0 until length) {
                val rowInfo = agendaRows[index]
                // The type string maps to a view type, which in turn selects the factory that
                // inflates the holder into binding.list.
                val viewType = AgendaRowType.fromTypeString(rowInfo.rowType)
                val holder = AgendaRowType.fromViewType(viewType.viewType).createViewHolder(binding.list)
                val simpleDayInfo = simpleDayInfo ?: ""
                rowInfo.bindToViewHolder(holder, index, simpleDayInfo)
                // This row is passed along so that offline navigation can use its day text.
                holder.itemView.setOnClickListener {
                    displaySlotRowsClick(holder, rowInfo, this@MasterAgendaRowInfo, it)
                }

                binding.list.addView(holder.itemView)
            }

            binding.expandCollapse.animate().rotation(180f).setInterpolator(AccelerateDecelerateInterpolator())
        } else {
            loadSlotsFromDs(binding)
        }
    }

    /**
     * There are three outcomes. A nested master row toggles itself. Online, each action map of the
     * child goes to the EventBus. Offline, the child row and the day text become a parcelable
     * under "ARGS_SESSION_DETAILS", passed to the session details screen.
     */
    private fun displaySlotRowsClick(holder: BaseAgendaRowViewHolder, rowInfo: BaseAgendaRowInfo,
                                     agendaRowInfo: MasterAgendaRowInfo, view: View) {
        if (holder is MasterAgendaViewHolder) {
            (rowInfo as MasterAgendaRowInfo).onClick(holder.binding)
        } else {
            if (NetworkState.isOnline()) {
                val actions = rowInfo.actions
                if(actions != null) {
                    for (action in actions) {
                        // Each action map is copied before being sent on the event bus.
                        val actionInfo = HashMap(action)
                        EventBus.send(actionInfo)
                    }
                }
            } else {
                val args = Bundle()
                args.putParcelable("ARGS_SESSION_DETAILS",
                        SessionDetailsFragment.createSessionDetails(rowInfo, agendaRowInfo.simpleDayInfo ?: ""))
                Navigation.findNavController(holder.itemView)
                        .navigate(R.id.to_fragment_session_details, args)
            }
        }
    }

    /**
     * The spinner shows and the arrow hides during the load; INVISIBLE keeps the arrow's space, so
     * the row does not shift.
     */
    private fun loadSlotsFromDs(binding: RowAgendaMasterBinding) {

        binding.progressBar.visibility = View.VISIBLE
        binding.expandCollapse.visibility = View.INVISIBLE

        // The load outlives the bound view, so the binding captured here may belong to a recycled
        // row by the time rows arrive; such a view is then left alone.
        AppDefaults.scope.launch {
            val rows = loadInlineRows()
            // Compared by reference with the tag set in bindToViewHolder; binding the view to
            // another row replaces that tag.
            val stillBound = binding.list.tag === this@MasterAgendaRowInfo
            // Rows are cached even when the view has moved on, so the next bind or expand uses
            // them without loading.
            if(rows != null) {
                inlineRows = rows
                if (stillBound) {
                    binding.progressBar.visibility = View.GONE
                    binding.expandCollapse.visibility = View.VISIBLE
                    if (expanded) {
                        binding.expandCollapse.animate().rotation(180f).setInterpolator(AccelerateDecelerateInterpolator())
                        // An empty list is not passed on, since displaySlotRows would load again.
                        if (rows.isNotEmpty()) {
                            displaySlotRows(rows, binding)
                        }
                    }
                }
            } else {
                // A null result collapses the row, so the next click starts a fresh load.
                expanded = false
                if (stillBound) {
                    binding.progressBar.visibility = View.GONE
                    binding.expandCollapse.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Returns null when nothing could be read. Offline, it looks up the "trackSessions" map in the
     * offline agenda, takes the list under this row's id and converts it to rows with the object
     * mapper. A missing map or id, or a value of the wrong type, gives null.
     */
    private suspend fun loadInlineRows(): List<BaseAgendaRowInfo>? {

        return if (!NetworkState.isOnline()) {
            (AppDefaults.repository().event
                    .offlineAgenda["trackSessions"] as? Map<*, *>)?.let { trackSessions ->

                (trackSessions[id] as? List<*>)?.let { slots ->

                    ObjectMapperFactory.getObjectMapper().convertValue(slots,
                            MasterAgendaRowInfoLoadSlotsFromDsInvokeSuspendInlinedLoadDefaultClosure1x8x1())
                }
            }
        } else {
            val loader = SourceLoader.forDataSource(slotDs!!)
            // Clears the loader's consumed flag and raises its Espresso idling resource count
            // before the load starts.
            loader.consumed.set(false)
            loader.espressoIdlingResource.increment()
            // Takes only the first emission; errors are routed to the catch handler, and a null
            // result leaves inlineRows unset.
            loader.load<List<BaseAgendaRowInfo>>(false)
                    .catch(MasterAgendaRowInfoLoadSlotsFromDsClosure1x2())
                    .firstOrNull()
        }
    }

    companion object {

        /**
         * Fixed serialization id for the class.
         */
        private const val serialVersionUID = -9032894892149478369L
    }
}
