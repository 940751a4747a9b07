/*
 * Lists call participants as rows, each item pairing a key string with a display name. Binding
 * builds a photo URL from the current event's nodeUrl and eid plus the key, and loads it into the
 * row. If the load fails, the row shows the name's initials instead. A click goes to the screen's
 * own-participant handler when the key equals the event's pid, and to the general participant
 * handler otherwise.
 */
package app

import o.ClassResolver
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.viewModelScope
import common.CallSession
import common.ViewUtils
import o.detectLongTask
import o.setVisible
import com.prirero.android.databinding.RowVideoCallPaxBinding
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.launch

class VideoCallParticipantAdapter private constructor(private val callScreen: VideoCallScreen, task: detectLongTask) : DiffListAdapter<Pair<String, String>, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * Both checks compare both strings, so a changed name makes DiffUtil treat the row as removed
     * and reinserted rather than updated in place.
     */
    class DiffCallback : DiffUtil.ItemCallback<Pair<String, String>>() {
        override fun areItemsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>): Boolean {
            return oldItem.first == newItem.first && oldItem.second == newItem.second
        }

        override fun areContentsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>): Boolean {
            return oldItem.first == newItem.first && oldItem.second == newItem.second
        }
    }

    constructor(direction: VideoCallScreen) : this(direction, CallSession.currentTask())

    /**
     * RecyclerView refuses to switch stable ids once observers are registered, so this runs in
     * init before any RecyclerView attaches.
     */
    init {
        setHasStableIds(true)
    }

    /**
     * The id is the first string's hashCode, e.g. "a" gives 97; rows with equal first strings, or
     * colliding hashes, share an id.
     */
    override fun getItemId(position: Int): Long {
        return differ.currentList[position].first.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Row layout bound by RowVideoCallPaxBinding
        val inflate: View = LayoutInflater.from(parent.context).inflate(2131624398, parent, false)
        return Holder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as Holder
        val item: Pair<String, String> = differ.currentList[position]
        // Set on every bind so a recycled row reports the item it now shows, not an earlier one.
        holder.binding.root.setOnClickListener { v -> holder.onItemClick(item, v) }
        // Hidden first because a recycled row may still show initials from an earlier failed load;
        // ImageLoadListener shows them again on failure.
        holder.binding.paxNameImg.setVisible(false)
        val first: String = item.first
        val nodeUrl: String = callScreen.eventHolder.currentEvent.nodeUrl
        val prireRoEvent: PrireRoEvent = callScreen.eventHolder.currentEvent
        // For a first string "p7", the helper gets nodeUrl, eid, "p7-photo" and "photo".
        val eid: String = prireRoEvent.eid
        // The photo URL is built by a helper resolved through reflection.
        val imageUrl: String = try {
            (ClassResolver.resolve(Drawable.resolveOpacity(0, 0), (Drawable.resolveOpacity(0, 0) + 31499).toChar(), Gravity.getAbsoluteGravity(0, 0) + 32) as Class<*>)
                .getMethod("write", String::class.java, String::class.java, String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid, first + "-photo", "photo") as String
        } catch (e: Throwable) {
            // Method.invoke wraps the helper's exceptions in InvocationTargetException, so the
            // cause is rethrown to surface the helper's own error.
            throw e.cause ?: e
        }
        ImageLoader.load(imageUrl, holder.binding.paxImg, callback = ImageLoadListener(holder, item))
        holder.binding.paxName.setText(item.second)
    }

    inner class Holder(v: View) : RecyclerView.ViewHolder(v) {
        internal val binding: RowVideoCallPaxBinding = RowVideoCallPaxBinding.bind(v)

        fun onItemClick(pair: Pair<String, String>, view: View) {
            val first: String = pair.first
            val second: String = pair.second
            val screen: VideoCallScreen = callScreen
            if (screen.eventHolder.currentEvent.pid == first) {
                screen.scope.launch { screen.onOwnParticipantClicked(first) }
            } else {
                screen.viewModelScope.launch { screen.onParticipantClicked(first, second, view) }
            }
        }
    }

    // Shows the participant's initials when the photo cannot be loaded.
    class ImageLoadListener internal constructor(private val holder: Holder, private val pair: Pair<String, String>) : ImageLoader.LoadingListener() {
        /**
         * Runs the base failure handling, then shows the initials of the pair captured at bind
         * time.
         */
        override fun onLoadingFailed(error: Exception?) {
            super.onLoadingFailed(error)
            holder.binding.paxNameImg.setVisible(true)
            holder.binding.paxNameImg.setText(ViewUtils.initials(pair.second))
        }
    }
}
