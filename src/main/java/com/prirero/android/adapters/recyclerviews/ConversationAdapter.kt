/*
 * Shows a chat conversation as a RecyclerView list of bubbles, one per ConversationRowInfo in the
 * base adapter's list. onBindViewHolder reads each row together with its previous and next rows.
 * setupViews then fills in the text and decides whether the timestamp shows, and themeView picks
 * the bubble side, colours, spacing and join button. Binding an unread row also marks it read by
 * running the nav doc's markMessageAsRead app script. addMessage keeps the list ordered by
 * timestamp and replaces any row that already has the same id.
 */
package com.prirero.android.adapters.recyclerviews

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.infiniti.meetings.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo

import java.io.IOException
import java.util.HashMap

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import o.AppLogger
import o.ServiceLocator
import o.ContrastModeProvider
import o.ConversationDetailViewModel
import shared.ViewUtils

/**
 * participantsPidAndNames maps a row's fpOwner to the display name shown above other people's
 * messages. contrastModeHelper defaults to the one from ContrastModeProvider.
 */
class ConversationAdapter(
        doc: MessageNavDoc,
        private val viewModel: ConversationDetailViewModel,
        private val participantsPidAndNames: Map<String, String>,
        private val contrastModeHelper: ContrastModeHelper = ContrastModeProvider.getContrastModeHelper()
) : RecyclerModelAdapter<MessageNavDoc, ConversationAdapter.ConversationViewHolder, ConversationRowInfo>(doc) {

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ConversationViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(viewGroup.context).inflate(2131624364, viewGroup, false)
        return ConversationViewHolder(view)
    }

    override fun onBindViewHolder(conversationViewHolder: ConversationViewHolder, position: Int) {
        val data = list[position]

        // The first row has no predecessor, so it is compared with a blank ConversationRowInfo.
        val previousData = if (position != 0) list[position - 1] else ConversationRowInfo()

        // The last row is compared with a blank row, so the time check at the end of setupViews
        // uses that blank row's formatted time.
        val nextData = if (position != lastPosition) list[position + 1] else  ConversationRowInfo()
        setupViews(conversationViewHolder, data, previousData, nextData)

        // This is true when the owner changes or when either row is a notification. themeView uses
        // it to give call notifications a 16dp top margin instead of 8dp.
        val isNewSender = data.fpOwner != previousData.fpOwner || isNotification(data) || isNotification(previousData)
        themeView(conversationViewHolder, data, isNewSender)
    }

    fun setupViews(conversationViewHolder: ConversationViewHolder, data: ConversationRowInfo, previousData: ConversationRowInfo, nextData: ConversationRowInfo) = conversationViewHolder.run {
        // Binding an unread row sends the read request. markAsRead first sets the status to
        // IN_PROGRESS, so binding the same row again does not send a second request.
        if (data.status == UNREAD) {
            try {
                markAsRead(data)
            } catch (e: IOException) {
                AppLogger.error(e)
            }

        }
        // The button starts hidden on every bind, because holders are recycled. themeView shows it
        // again only for a live call-start row.
        ViewUtils.hide(button)

        val isMessageMine = isMessageMine(data)
        val isSameSender = data.fpOwner == previousData.fpOwner

        // The name is shown when the sender changes or the previous row was a notification. For
        // example, with three messages in a row from the same person, only the first gets the name
        // line.
        val showSenderName = !isSameSender || isNotification(previousData)
        val showSystemMessage = isNotification(data)

        val senderName = participantsPidAndNames[data.fpOwner]
        // Only other people's non-notification messages with a known name get the name prefix. Own
        // messages and unknown senders fall through to the branches below, where a date
        // notification takes priority over a system one.
        if (!showSystemMessage && !isMessageMine && senderName != null) {
            val messageBuilder = SpannableStringBuilder()
            if (showSenderName) {
                messageBuilder.append(senderName)
                // The bold span covers characters 0 up to the name's length. The newline and the
                // body that follow stay unstyled.
                messageBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, senderName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                messageBuilder.append("\n")
            }
            messageBuilder.append(data.body)
            body.text = messageBuilder
        } else if(isDateNotification(data)) {
            body.text = data.dateNotification
        } else if(isSystemNotification(data)) {
            body.text = data.systemNotification
        } else {
            body.text = data.body
        }

        if (!showSystemMessage) {
            // While a message is still sending, a localized sending label replaces its formatted
            // time.
            if (!data.isSendingMessage) {
                time.text = data.creationFormattedTime
            } else {
                time.text = ServiceLocator.getLocalizer().localize(SENDING_KEY).takeUnless { it == SENDING_KEY } ?: ServiceLocator.getLocalizer().localize(SENDING_KEY)
            }
        }
        // The time shows only on the last row of a run that shares the same formatted time, and
        // always on rows still sending. For example, with rows at 10:01, 10:01 and 10:02, the time
        // shows on the second and third rows only.
        val isTimeVisible = !showSystemMessage && (data.creationFormattedTime != nextData.creationFormattedTime || data.isSendingMessage)
        ViewUtils.setVisible(time, isTimeVisible)
    }

    /**
     * Runs after setupViews. It resets margin, drawables and bias on the recycled holder, then
     * sets them again for the row's kind.
     */
    fun themeView(conversationViewHolder: ConversationViewHolder, data: ConversationRowInfo, distinctSpacing: Boolean) {
        super.themeView(conversationViewHolder, data)
        val directives = rowDirectives
        val bodyLayoutParams = conversationViewHolder.body.layoutParams as ConstraintLayout.LayoutParams
        val rowLayoutParams = conversationViewHolder.chatRow.layoutParams as ConstraintLayout.LayoutParams

        // Converts 16dp and 8dp to pixels using the system density. At density 2.0 this gives 32px
        // and 16px.
        val densityPixels = (Resources.getSystem().displayMetrics.density * 16.0f).toInt()
        val densityPixels8 = (Resources.getSystem().displayMetrics.density * 8).toInt()

        rowLayoutParams.topMargin = densityPixels8

        // Clears any webcam icon left over from a recycled call-notification row.
        conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        conversationViewHolder.body.compoundDrawablePadding = (Resources.getSystem().displayMetrics.density * 8).toInt()
        (conversationViewHolder.time.layoutParams as? ConstraintLayout.LayoutParams)?.horizontalBias = 0.0f


        // All notifications are centred and use 12sp text. The inner checks then choose between a
        // call event, a date or a system message.
        if (isNotification(data)) {
            rowLayoutParams.horizontalBias = 0.5f
            conversationViewHolder.body.setTextSize(12.0f)
            // Call events are drawn like normal bubbles on the sender's side, plus a webcam icon
            // whose colour depends on whose row it is.
            if (isChatNotification(data)) {
                rowLayoutParams.topMargin = if (distinctSpacing) densityPixels else densityPixels8
                buildConversationMessage(conversationViewHolder, data, rowLayoutParams)

                if (isMessageMine(data)) {
                    conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_webcam_white, 0, 0, 0)
                } else {
                    conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_webcam_black, 0, 0, 0)
                }

                // The join button appears only on a callstart row flagged as last, and only while
                // the view model reports the call is live.
                ViewUtils.setVisible(conversationViewHolder.button, isChatStart(data) && viewModel.isLive && data.last)
                conversationViewHolder.button.setOnClickListener { viewModel.joinHandler.onJoin() }
            } else if (isDateNotification(data)) {
                // Date rows have no bubble. They get a wider top gap and a centred time.
                conversationViewHolder.chatRow.background = null

                rowLayoutParams.topMargin = densityPixels
                (conversationViewHolder.time.layoutParams as? ConstraintLayout.LayoutParams)?.horizontalBias = 0.5f
            } else if (isSystemNotification(data)) {
                // System notifications default to white text on the notification bubble. The
                // "chat_notifications" style from the row directives is applied afterwards.
                conversationViewHolder.body.setTextColor(Color.WHITE)
                conversationViewHolder.chatRow.background = ContextCompat.getDrawable(conversationViewHolder.itemView.context, R.drawable.shape_chat_bubble_notification)
                Themer.applyTextStyle("chat_notifications", conversationViewHolder.body, directives, null)
            }
        } else {
            buildConversationMessage(conversationViewHolder, data, rowLayoutParams)
        }

        // Assigning the layout params back is what makes the changed margins and bias take effect.
        conversationViewHolder.body.layoutParams = bodyLayoutParams
        conversationViewHolder.chatRow.layoutParams = rowLayoutParams
        // Caps the bubble's text width at the max_chat_bubble_width dimension.
        val maxBubbleWidth = getResources(conversationViewHolder).getDimension(R.dimen.max_chat_bubble_width).toInt()
        conversationViewHolder.body.maxWidth = maxBubbleWidth
    }

    /**
     * Sets the bubble's side, background and text and link colours. Own rows go to the right and
     * other people's rows go to the left.
     */
    private fun buildConversationMessage(conversationViewHolder: ConversationViewHolder, data: ConversationRowInfo, rowLayoutParams: ConstraintLayout.LayoutParams) = conversationViewHolder.run {
        body.autoLinkMask = Linkify.ALL
        // Any appearance other than Default counts as high contrast. It tints the bubble with
        // Background2 and uses contrast colours for text and links.
        val isHighContrast = contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default

        if (isMessageMine(data)) {
            val mineBackground = ContextCompat.getDrawable(itemView.context, R.drawable.shape_chat_bubble_mine)
            if (isHighContrast && mineBackground != null) mineBackground.setTint(contrastModeHelper.colorFor(ContrastModeColor.Background2))
            chatRow.background = mineBackground
            body.setTextColor(if (isHighContrast) contrastModeHelper.colorFor(ContrastModeColor.Foreground1) else ContextCompat.getColor(itemView.context, R.color.colorPrimaryText))

            // A bias of 1.0 pushes the row to the right edge of the ConstraintLayout.
            rowLayoutParams.horizontalBias = 1.0f
            body.setLinkTextColor(if (isHighContrast) contrastModeHelper.colorFor(ContrastModeColor.Primary) else Color.WHITE)
        } else {
            val otherBackground = ContextCompat.getDrawable(itemView.context, R.drawable.shape_chat_bubble_others)
            if (isHighContrast && otherBackground != null) otherBackground.setTint(contrastModeHelper.colorFor(ContrastModeColor.Background2))
            chatRow.background = otherBackground
            body.setTextColor(if (isHighContrast) contrastModeHelper.colorFor(ContrastModeColor.Foreground1) else ContextCompat.getColor(itemView.context, R.color.secondary_text))
            // A bias of 0.0 keeps other people's bubbles at the left edge.
            rowLayoutParams.horizontalBias = 0.0f

            body.setLinkTextColor(if (isHighContrast) contrastModeHelper.colorFor(ContrastModeColor.Primary) else Color.BLACK)
        }
    }

    fun getResources(conversationViewHolder: ConversationViewHolder): Resources {
        return conversationViewHolder.itemView.context.resources
    }

    /**
     * When there is no session event, myPid is an empty string, so a row counts as mine only if
     * its fpOwner is also empty.
     */
    private fun isMessageMine(data: ConversationRowInfo): Boolean {
        return myPid == data.fpOwner
    }

    /**
     * A row is a notification when either its dateNotification or its systemNotification is
     * non-empty. Rows with both empty are regular messages.
     */
    private fun isNotification(data: ConversationRowInfo): Boolean {
        return TextUtils.isEmpty(data.dateNotification) == false || TextUtils.isEmpty(data.systemNotification) == false
    }

    private fun isDateNotification(data: ConversationRowInfo): Boolean {
        return TextUtils.isEmpty(data.dateNotification) == false
    }

    private fun isSystemNotification(data: ConversationRowInfo): Boolean {
        return TextUtils.isEmpty(data.systemNotification) == false
    }

    /**
     * These four type values count as call events. Only "callstart" can show the join button.
     */
    private fun isChatNotification(data: ConversationRowInfo): Boolean {
        return data.type.equals("callstart") || data.type.equals("callstop") || data.type.equals("calljoin") || data.type.equals("callpart")
    }

    private fun isChatStart(data: ConversationRowInfo): Boolean {
        return data.type.equals("callstart")
    }

    private val myPid: String
        get() {
            // Yields the current session event's pid, or an empty string when there is no event.
            val event = ServiceLocator.session().takeIf { ServiceLocator.session().event != null }?.event
            return event?.pid ?: ""
        }

    @Throws(IOException::class)
    private fun markAsRead(conversationData: ConversationRowInfo) {
        // The status changes before the request runs. Failures inside the script run are only
        // logged, so the row then stays IN_PROGRESS.
        conversationData.status = IN_PROGRESS
        // The row id must not be null. A NullPointerException here is not caught by the
        // IOException handler in setupViews.
        markAsRead(conversationData.id!!, conversationData.conversationId)
    }

    @Throws(IOException::class)
    private fun markAsRead(messageId: String, conversationId: String?) {
        // Sends the message id as parent_mail and the conversation id as conversation_id. A null
        // conversation id throws here.
        val messageReadInfo = HashMap<String, String>()
        messageReadInfo["parent_mail"] = messageId
        messageReadInfo["conversation_id"] = conversationId!!

        runMarkMessageReadAppScript(messageReadInfo)
    }

    private fun runMarkMessageReadAppScript(messageReadInfo: Map<String, *>) {
        // The script's params from cloneParams get messageReadInfo and version 4 added, and are
        // set back on the script before it runs. Execution errors are logged, not rethrown.
        val markMessageReadAppScript = (navDoc as MessageNavDoc).actions.markMessageAsRead
        val params = markMessageReadAppScript.cloneParams()
        params["messageReadInfo"] = messageReadInfo
        params["version"] = 4
        markMessageReadAppScript.params = params
        try {
            val executor = ServiceLocator.appScriptsExecutor()
            executor.executeAppScript(markMessageReadAppScript)
        } catch (e: Exception) {
            AppLogger.error(e)
        }

    }

    // Replaces the message with the same id, otherwise inserts it before the first newer message
    fun addMessage(newRowInfo: ConversationRowInfo) {

        // Rows without an id are ignored, because matching and replacing depend on it.
        if (TextUtils.isEmpty(newRowInfo.id)) {
            return
        }

        val predicate = { message: ConversationRowInfo ->
            message.id == newRowInfo.id
        }

        // If a row with the same id already exists, it is replaced in place instead of added
        // twice.
        val idMatchMessageIndex = list.indexOfFirst(predicate)
        if (idMatchMessageIndex != -1) {
            replaceItem(newRowInfo, idMatchMessageIndex)
            return
        }

        // Inserts before the first strictly newer row. With timestamps 10, 20, 30, a row at 25
        // goes to index 2, a row at 20 goes after the existing 20, and a row at 40 is appended at
        // the end.
        val firstNewerMessageIndex = list.indexOfFirst { message -> message.timestamp > newRowInfo.timestamp }

        addItem(if (firstNewerMessageIndex != -1) {
            firstNewerMessageIndex
        } else {
            list.size
        }, newRowInfo)
    }

    /**
     * Throws IllegalStateException when the list is empty. Otherwise it returns the row at
     * lastPosition.
     */
    val lastItem: ConversationRowInfo
        get() = if (isEmpty) throw IllegalStateException("Previous message is required to reply!")
        else getItem(lastPosition) as ConversationRowInfo

    /**
     * Looks up the row's views once per holder, so binding does not search the view tree again.
     */
    class ConversationViewHolder(view: View) : RecyclerModelAdapter.ViewHolder(view) {
        val chatRow: ConstraintLayout = view.findViewById<View>(R.id.chat_row) as ConstraintLayout
        val body: TextView = view.findViewById<View>(R.id.body) as TextView
        val time: TextView = view.findViewById<View>(com.datadog.android.R.id.time) as TextView
        val button: MaterialButton = view.findViewById<View>(R.id.join_video_chat) as MaterialButton

        init {
            // The join label is localized once, when the holder is created, not on each bind.
            button.text = ServiceLocator.getLocalizer().localize("video_calls.labels.join")
        }
    }

    companion object {

        protected val TAG = ConversationAdapter::class.java.simpleName

        /**
         * setupViews compares each row's status with this value to decide whether to send a read
         * request.
         */
        private const val UNREAD = "unread"

        private const val SENDING_KEY = "newmessage_nav.sending"
        const val UNREAD_VALUE = "unread"
        const val READ_VALUE = "read"
        /**
         * Marks a row whose read request has already been started.
         */
        private const val IN_PROGRESS = "in_progress"
    }
}
