/*
 * Shows call participants in a RecyclerView grid where each tile's view holder draws one
 * VideoCallItem's name, initials, mic icon and speaking indicator, and also acts as an audio
 * listener of the shared task. Binding is gated: onBindViewHolder only stores the participant, and
 * bindParticipant fills the row only while bindingEnabled is true. bindVisibleItems sets that flag
 * when a scroll settles with a fully visible item. Attaching to a RecyclerView installs the span
 * lookup and scroll listener, and detaching removes them and turns binding off again.
 */
package app

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.infiniti.meetings.R
import com.prirero.android.databinding.RowVideoCallSingleBinding
import com.prirero.android.ui.videocall.VideoCallFragment
import common.CallSession
import common.ViewUtils
import o.AppLogger
import o.ServiceLocator
import o.VideoCallItem
import o.detectLongTask
import o.setVisible
import java.util.concurrent.atomic.AtomicBoolean

class CallViewAdapter private constructor(private val view: VideoCallFragment, private val task: detectLongTask) : ListAdapter<VideoCallItem, CallViewAdapter.ParticipantViewHolder>(DiffCallback()) {
    /**
     * The task is taken from CallSession.currentTask() once, at construction, and held for the
     * adapter's lifetime.
     */
    constructor(view: VideoCallFragment) : this(view, CallSession.currentTask())

    /**
     * Starts false and is cleared on detach, so binds made before the first settled scroll leave
     * the row unfilled.
     */
    val bindingEnabled = AtomicBoolean(false)
    private var recyclerView: RecyclerView? = null
    /**
     * Resolved once here and shown as the name of any item without a subscriber.
     */
    private val youLabel = ServiceLocator.defaultAction().localize("conversation_nav.details.you")

    init {
        // The ids come from getItemId, so RecyclerView matches items across list updates by a hash
        // of displayId.
        setHasStableIds(true)
    }

    class DiffCallback : DiffUtil.ItemCallback<VideoCallItem>() {
        override fun areItemsTheSame(oldItem: VideoCallItem, newItem: VideoCallItem): Boolean {
            // Identity is the display id, so a participant whose other fields change counts as the
            // same item and is rebound in place.
            return oldItem.displayId() == newItem.displayId()
        }

        override fun areContentsTheSame(oldItem: VideoCallItem, newItem: VideoCallItem): Boolean {
            return oldItem == newItem
        }
    }

    inner class ParticipantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), detectLongTask.AudioListener {
        val binding = RowVideoCallSingleBinding.bind(itemView)
        var participant: VideoCallItem? = null

        fun bindParticipant() {
            if (!bindingEnabled.get()) {
                return
            }

            // The click listener is set before the null check, so a tile whose participant is null
            // still triggers refreshView on tap.
            itemView.setOnClickListener { refreshView() }

            val participant = participant ?: return
            // Unregisters this holder from the task's audio callbacks; nothing in this method
            // registers it again.
            task.removeListener(this)

            binding.name.setText(
                if (participant.hasSubscriber) participant.sanitizedUserName else youLabel
            )

            VideoCallItem.hide(participant, binding.videoContainer)
            participant.coordinator.forgetView(this, participant.subscriber)
            updateControls(participant)
        }

        private fun updateControls(participant: VideoCallItem) {
            // Resource 0 means no start drawable; without audio, the speaking indicator is also
            // cleared through onLevel(0F).
            val drawableRes = if (participant.hasAudio())
                0
            else {
                onLevel(0F)
                R.drawable.ic_mic_off_mini
            }

            binding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)

            val hasVideo = participant.hasVideo()
            // Initials replace video, so they are shown only when the participant has no video.
            binding.shortName.setVisible(!hasVideo)
            binding.shortName.setText(ViewUtils.initials(participant.userName))
        }

        override fun onLevel(level: Float) {
            // Any non-zero level, however small, shows the active indicator.
            binding.active.setVisible(level != 0F)
        }

        override fun onEnabled(isSpeaking: Boolean) {
            binding.shortName.setVisible(!isSpeaking)
        }

        override fun onMuted(isMuted: Boolean) {
            // Same icon rule as updateControls, but driven by the mute callback rather than the
            // item's own audio state.
            val drawableRes = if (!isMuted)
                0
            else {
                onLevel(0F)
                R.drawable.ic_mic_off_mini
            }

            binding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            AppLogger.log("state: $newState")
            // Rows are bound only after a scroll settles, not during a drag or fling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                bindVisibleItems()
            }
        }
    }

    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        // With 4 items, position 0 spans 2, positions 1 and 2 span 1, and position 3 spans 2
        // because isOrphan(2) holds; with 2 items, both positions span 2.
        override fun getSpanSize(position: Int) = if (position == 0 || isOrphan(position - 1)) 2 else 1
    }

    override fun onBindViewHolder(holder: CallViewAdapter.ParticipantViewHolder, position: Int) {
        // The participant is always stored here, so a later bindVisibleItems pass can fill rows
        // that were skipped while binding was off.
        holder.participant = getItem(position)
        holder.bindParticipant()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallViewAdapter.ParticipantViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.row_video_call_single, parent, false)
        // Each tile starts at half the parent's width.
        itemView.layoutParams.width = parent.width / 2

        val holder = ParticipantViewHolder(itemView)
        // Half of the parent's inner height, less 1dp.
        (holder.binding.videoContainer.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // For example, a height of 1000 with 20 px of padding on each side at density 3 gives
            // 960 / 2 - 3 = 477.
            topMargin = ((parent.height - parent.paddingBottom - parent.paddingTop) / 2) - (Resources.getSystem().displayMetrics.density * 1F).toInt()
        }
        return holder
    }

    override fun onViewDetachedFromWindow(holder: CallViewAdapter.ParticipantViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Clearing views and the listener on detach, as well as on recycle, stops an off-screen
        // holder from receiving level or mute updates.
        holder.binding.videoContainer.removeAllViews()
        task.removeListener(holder)
    }

    override fun onViewRecycled(holder: CallViewAdapter.ParticipantViewHolder) {
        super.onViewRecycled(holder)
        holder.binding.videoContainer.removeAllViews()
        task.removeListener(holder)
    }

    /**
     * Equal display ids give equal ids, which matches areItemsTheSame.
     */
    override fun getItemId(position: Int) = getItem(position).displayId().hashCode().toLong()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        this.recyclerView = recyclerView

        (recyclerView.layoutManager as? GridLayoutManager)?.let {
            // Only a GridLayoutManager gets the span rule; any other layout manager is left
            // unchanged.
            it.spanSizeLookup = spanSizeLookup
        }

        this.recyclerView?.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        (recyclerView.layoutManager as? GridLayoutManager)?.let {
            it.spanSizeLookup = null
        }

        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = null
        // A re-attached adapter therefore fills no rows until the next idle scroll.
        bindingEnabled.set(false)
    }

    private fun bindVisibleItems() {
        val recyclerView = recyclerView ?: return
        (recyclerView.layoutManager as? GridLayoutManager)?.let { layoutManager ->
            val first = layoutManager.findFirstCompletelyVisibleItemPosition()
            // first counts only fully visible items, while last also counts a partly visible one,
            // so the range can include a tile that is cut off at the edge.
            val last = layoutManager.findLastVisibleItemPosition()

            AppLogger.log("first: $first, last: $last")

            // Binding is switched on when some position is fully visible, item 0 included, and
            // stays off while no item is fully visible (-1).
            bindingEnabled.set(first >= 0)

            // Each index is bound inside its own try, so an exception on one position is ignored
            // and the rest still bind; positions without a ParticipantViewHolder are skipped by
            // the safe cast.
            if (bindingEnabled.get()) {
                AppLogger.log("binding")
                (first..last).forEach { index ->
                    try {
                        (recyclerView.findViewHolderForAdapterPosition(index) as? CallViewAdapter.ParticipantViewHolder)?.bindParticipant()
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }

    /**
     * True when [position] is even and exactly one item follows it.
     */
    private fun isOrphan(position: Int) = itemCount != 0 && position % 2 == 0 && itemCount - (position + 1) == 1

    private fun refreshView() {
        // A tile tap calls fire() on the fragment's view-model store.
        view.viewModel.store.fire()
    }
}
