/*
 * Wraps the chat screen's view for its fragment. setAdapter wires up the message list, and
 * setOnSendListener wires up the composer. Each change in count ends the loading state and scrolls
 * to the newest message.
 */
package common

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.infiniti.meetings.R
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.models.navdoc.MessageNavDoc
import o.MessageComposerView
import o.NavView

/** The chat screen: the messages, newest at the bottom, and the composer under them. */
class ConversationNavView(
    fragment: ConversationNavFragment,
    navDoc: MessageNavDoc?,
    view: View
) : NavView<MessageNavDoc, ConversationNavFragment>(fragment, navDoc, view), NavCountListener {

    /**
     * Built once from the root view, so both lookups happen at construction.
     */
    private val holder = ViewHolder(view)
    /**
     * Reading this before setAdapter throws, because it is lateinit.
     */
    lateinit var conversationAdapter: ConversationAdapter

    fun getViewHolder(): ViewHolder = holder

    override fun getViews(): NavView.Holder = holder

    fun setAdapter(adapter: ConversationAdapter) {
        conversationAdapter = adapter
        // stackFromEnd keeps a short list pinned to the bottom, next to the composer.
        holder.list.layoutManager = LinearLayoutManager(holder.list.context).apply { stackFromEnd = true }
        holder.list.adapter = adapter
    }

    fun setOnSendListener(listener: MessageComposerView.OnSendListener) {
        holder.messageComposer.setListener(listener)
    }

    fun getMessageText(): String = holder.messageComposer.getText()

    fun scrollToPosition(position: Int) {
        holder.list.scrollToPosition(position)
    }

    fun showError(error: Throwable?) {
        // A throwable without a message shows its toString instead; a null error shows "null".
        Toast.makeText(holder.root.context, error?.message ?: error.toString(), Toast.LENGTH_LONG).show()
    }

    /**
     * Loading always ends. A count of 5 scrolls to position 4; a count of zero only hides the
     * loading state.
     */
    override fun onCountChanged(count: Int) {
        hideLoading()
        if (count > 0) {
            scrollToPosition(count - 1)
        }
    }

    class ViewHolder(view: View) : NavView.Holder(view) {
        /**
         * The !! makes a layout that lacks either view fail here, at construction, rather than
         * later.
         */
        val list: RecyclerView = view.findViewById(R.id.list)!!
        val messageComposer: MessageComposerView = view.findViewById(R.id.message_composer)!!
    }
}
