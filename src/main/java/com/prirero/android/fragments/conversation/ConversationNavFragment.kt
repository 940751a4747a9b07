/*
 * Shows one conversation as a message list with a composer, built from a message navigation
 * document and a view model created for that document and its conversation id. onCreateView keeps
 * the adapter across view recreations, marks the conversation read and clears its notifications.
 * It then creates the nav view, wires sending, collects the document's source loader into LiveData
 * for rendering, and finally subscribes to the view model. Sent messages are added at once as
 * precalculated rows flagged as sending. Reload callbacks, document changes and conversation
 * notifications all lead to a reload of the source loader, which re-emits through the collected
 * flow.
 */
package com.prirero.android.fragments.conversation

import android.app.NotificationManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.fragments.BaseConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import com.prirero.android.utils.RenderValues
import app.PrireRoApplication
import o.AppLogger
import o.ContrastModeProvider
import o.ConversationDetailViewModel
import common.ConversationNavView
import o.ErrorReporter
import common.KeyboardUtils
import o.MessageComposerView
import common.NavDocBundle
import common.RowInfoCalculator
import o.ServiceLocator
import common.TimeProvider
import common.VideoCallActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ConversationNavFragment : BaseConversationNavFragment<MessageNavDoc, ConversationNavView>() {

    /**
     * Built lazily from navDoc and conversationId, so both must be set before the first access in
     * onCreateView.
     */
    private val viewModel: ConversationDetailViewModel by viewModels {
        ConversationDetailViewModel.ViewModelFactory(navDoc, conversationId)
    }

    private val contrastModeHelper = ContrastModeProvider.getContrastModeHelper()
    /**
     * Created only once (see the isInitialized check in onCreateView), so loaded rows survive when
     * the fragment's view is destroyed and recreated.
     */
    lateinit var adapter: ConversationAdapter

    /**
     * Uses the chat name only when it is neither null nor empty; otherwise the base title applies.
     */
    override fun setTitle() {
        when {
            !nd().chatName.isNullOrEmpty() -> {
                setTitle(nd().chatName)
            }
            else -> {
                super.setTitle()
            }
        }
    }

    /**
     * Both items share item id 0; the order values 0 and 1 place the video call item before
     * details. The tint comes from the theme's navigation_bar.title.font_color, falling back to
     * white, unless a non-default contrast mode supplies its primary color.
     */
    override fun setNavMenu() {
        val menu = toolbar!!.menu
        val menuIconColor = ColorStateList.valueOf(
            // set proper color argb according to selected contrast mode
            when (contrastModeHelper.appearance) {
                ContrastModeHelper.Appearance.Default -> {
                    // default behaviour, use the navigation bar title color of the theme
                    ThemeHelper.getOrCreate().parseColor(
                        navThemeDirectives.path("navigation_bar")
                            .path("title")
                            .path("font_color").asText(),
                        Color.WHITE
                    )
                }
                else -> {
                    contrastModeHelper.colorFor(ContrastModeColor.Primary)
                }
            }
        )

        // Details appear only when the document defines both participant interactions and chat
        // renaming.
        if (hasDetailsScreen()) {
            menu.add(Menu.NONE, 0, 1, "Details").apply {
                iconTintList = menuIconColor
                setIcon(com.infiniti.meetings.R.drawable.ic_info)
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setOnMenuItemClickListener {
                    openConversationDetails()
                    true
                }
            }
        }

        // A null navDoc or a false flag both leave the video call item out.
        if (navDoc?.enableVideoCalls == true) {
            menu.add(Menu.NONE, 0, 0, "Video call").apply {
                iconTintList = menuIconColor
                setIcon(com.infiniti.meetings.R.drawable.ic_webcam_white)
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setOnMenuItemClickListener {
                    openOnBoardingDialog()
                    true
                }
            }
        }
    }

    private fun openConversationDetails() {
        findNavController().navigate(
            com.infiniti.meetings.R.id.to_fragment_conversation_detail,
            NavDocBundle.create(nd(), isMasterPage = false, showInnerLabel = true),
            null,
            null
        )
    }

    private fun hasDetailsScreen(): Boolean {
        return nd().actions.participantInteractions != null &&
            nd().actions.renameChatRoom != null
    }

    /**
     * The !! throws when the document has no calculator; preCalculateRow catches that and falls
     * back to an empty row.
     */
    private val rowInfoCalculator: RowInfoCalculator<ConversationRowInfo>
        get() = nd().getRowInfoCalculator()!!

    override fun onReloadTriggered() {

    }

    /**
     * Hides the keyboard while the activity and view are still attached, before the base class
     * stops.
     */
    override fun onStop() {
        KeyboardUtils.hideKeyboard(activity, view)
        super.onStop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateFragmentView(inflater, container, com.infiniti.meetings.R.layout.fragment_conversation_nav)

        if (!::adapter.isInitialized) {
            adapter = ConversationAdapter(nd(), viewModel, allParticipants)
        }

        // The per-conversation notification id is the hash code of the conversation id; with an
        // empty id only the summary notification is cancelled.
        viewModel.markConversationAsRead()
        NotificationHelper.cancelSummaryNotification()
        val notificationId = if (!TextUtils.isEmpty(conversationId)) conversationId.hashCode() else null
        if (notificationId != null) {
            (PrireRoApplication.instance.getSystemService("notification") as NotificationManager).cancel(notificationId)
        }
        // The nav view registers itself on this fragment
        ConversationNavView(this, navDoc, view)
        // The constructor call above registered the nav view, so navView is read back here rather
        // than from that call.
        val conversationNavView = navView as ConversationNavView
        conversationNavView.setAdapter(adapter)
        // Without a conversation id there is no send listener, so the composer cannot send; the
        // failure is logged and reported instead.
        if (conversationId.isNotEmpty()) {
            conversationNavView.setOnSendListener(object : MessageComposerView.OnSendListener {
                override fun onSend() {
                    // The previous message id is the last adapter row's id, or an empty string
                    // when that id is null.
                    viewModel.sendMessage(
                        conversationNavView.getMessageText(),
                        allParticipants,
                        previousMessageId
                    )
                }
            })
        } else {
            AppLogger.error("No conversation_id found: ${nd().dsContext}")
            ErrorReporter.showError(1283, "conversation_nav.send_message_failed")
        }

        if (this.adapter.itemCount == 0) {
            navView.showLoading()
        }
        // Only the loading spinner waits for an empty adapter; the source is collected again on
        // every view, so a recreated view keeps its rows and still gets later reloads.
        sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            val loader =
                (navDoc as MessageNavDoc).sourceLoader ?: return@launchWhenCreated

            // If load returns null, nothing is observed. Otherwise each emitted list passes the
            // onEach and catch closures, becomes LiveData tied to the view lifecycle, is rendered
            // by displayPosts and hides the loading view.
            loader.load<List<Map<String, Any>>>(isHome)
                ?.onEach(ConversationNavFragmentOnCreateViewClosure3x1(this@ConversationNavFragment))
                ?.catch(ConversationNavFragmentOnCreateViewClosure3x2())
                ?.asLiveData()
                ?.observe(viewLifecycleOwner) { data ->
                    displayPosts(data)
                    val navView = navView as ConversationNavView
                    if (navView.getViewHolder().loadingView != null) {
                        navView.getViewHolder().loadingView.setVisibility(View.GONE)
                    }
                }
        }
        // Runs after the nav view exists, because the observers cast navView to
        // ConversationNavView.
        subscribe()
        return navView.getContentView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs only after the base class has handled the created view; then the
        // toolbar's navigation icon gets the theme tint.
        navView.initViews()
        toolbar?.let {
            Themer.tintNavigationIcon(it)
        }
    }

    /**
     * Throws ClassCastException if navDoc is any other document type.
     */
    private fun nd() = navDoc as MessageNavDoc

    // Marks the most recent "callstart" entry with "last" = true
    internal fun tagLatestCallStartForUI(list: List<MutableMap<String, Any>>) {
        // For types [text, callstart, text, callstart] only the entry at index 3 gets last = true;
        // without any callstart nothing changes.
        val lastCallStart = list.lastOrNull { conv -> "callstart" == conv["type"] }
        lastCallStart?.put("last", true)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so each new view registers them again and old
     * views stop receiving.
     */
    private fun subscribe() {
        viewModel.errorFlow().observe(viewLifecycleOwner) { error ->
            (navView as ConversationNavView).showError(error)
        }
        viewModel.resultData.observe(viewLifecycleOwner) { messageData ->
            onMessageDispatching(messageData)
        }
        viewModel.sessionData.observe(viewLifecycleOwner) {
            displayIncomingMessageDoc()
        }
        viewModel.videoCallRequested.observe(viewLifecycleOwner) {
            openOnBoardingDialog()
        }
    }

    /**
     * Adds the outgoing message before any reload, so it shows at once, then scrolls to the new
     * item count.
     */
    private fun onMessageDispatching(messageData: Map<String, Any?>) {
        val navView = navView as ConversationNavView

        val rowToSend = messageData
            .preCalculateRow()
            .markAsSending()

        navView.conversationAdapter.addMessage(rowToSend)
        navView.scrollToPosition(navView.conversationAdapter.itemCount)
    }

    /**
     * Mutates the receiver and returns it, so it chains after preCalculateRow; requestId comes
     * from the mapper's current event pid.
     */
    private fun ConversationRowInfo.markAsSending(): ConversationRowInfo {
        isSendingMessage = true
        val event = viewModel.mapper.currentEvent
        requestId = event.pid
        sentDate = TimeProvider.now()

        return this
    }

    /**
     * Each callback forwards to the fragment method of the same name.
     */
    override fun getAppReloadReceiver(): BaseAppReloadReceiver {
        return object : SimpleAppReloadReceiver() {
            override fun onNotify() = this@ConversationNavFragment.onNotify()
            override fun onDocumentChanged(changedDoc: HashMap<String, Any?>) =
                this@ConversationNavFragment.onDocumentChanged(changedDoc)
            override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any?>) =
                this@ConversationNavFragment.onNotificationData(notificationType, notificationData)
        }
    }

    protected fun onNotify() {
        reloadPostsList()
    }

    /**
     * Only a non-null change whose fp_type is "mail" triggers a reload; anything else is ignored.
     */
    fun onDocumentChanged(changedDoc: HashMap<String, Any?>?) {
        if (changedDoc != null && "mail" == changedDoc["fp_type"]) {
            displayIncomingMessageDoc()
        }
    }

    /**
     * Only "conversation_update" with non-null data triggers a reload.
     */
    private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any?>?) {
        if (notificationType == "conversation_update" && notificationData != null) {
            displayIncomingMessageDoc()
        }
    }

    fun updateConversation(data: DisplayMessageContent.MessageData) {
        // Null notificationData, or data that is not a map, falls through to an immediate reload.
        // A callstart or callstop event reloads the session first and then reloads. Any other
        // event type reloads nothing, because the inner let yields Unit rather than null.
        data.notificationJsInfo?.params?.get("notificationData")?.let {
            (it as? Map<*, *>)?.let { messageResponse ->
                (messageResponse["event_type"] as? String).let {
                    if (it == "callstart" || it == "callstop") {
                        viewModel.loadSession {
                            displayIncomingMessageDoc()
                        }
                    }
                }
            }
        } ?: displayIncomingMessageDoc()
    }

    fun displayIncomingMessageDoc() {
        navDoc.sourceLoader?.reload()
    }

    /**
     * Any exception while calculating is logged and replaced by an empty row, so one bad message
     * does not stop the list.
     */
    fun Map<String, Any?>.preCalculateRow(): ConversationRowInfo {
        return try {
            val rowData = RenderValues(this)
            rowInfoCalculator.preCalculateRow(rowData) as ConversationRowInfo
        } catch (throwable: Exception) {
            AppLogger.exception(throwable)
            ConversationRowInfo()
        }
    }

    override fun providesOptionsMenu(): Boolean = true

    /**
     * Exceptions inside the launched closure go to the handler and are logged. The job runs on the
     * fragment's lifecycleScope, not the view's, and receives the empty list to fill.
     */
    protected fun displayPosts(postSources: List<Map<String, Any>>) {
        val handler = CoroutineExceptionHandler { _, throwable -> AppLogger.exception(throwable) }
        val messages = mutableListOf<ConversationRowInfo>()

        lifecycleScope.launch(
            block = ConversationNavFragmentDisplayPostsClosure(handler, this, messages, postSources)
        )
    }

    /**
     * Same reload as displayIncomingMessageDoc, but through the MessageNavDoc cast.
     */
    fun reloadPostsList() {
        nd().sourceLoader?.reload()
    }

    private val previousMessageId: String
        get() = adapter.lastItem.id ?: ""

    private fun openOnBoardingDialog() {
        // Existing video call picture-in-picture activities are closed first, so the new call does
        // not start alongside an old one.
        ServiceLocator.pictureInPictureManager().closeActivities(PictureInPictureActivities.VideoCall)
        val intent = VideoCallActivity.createIntent(
            requireContext(), viewModel.eventId, conversationId
        )
        startActivity(intent)
    }

    private fun logError(t: Throwable) {
        AppLogger.report(t, "Unable to display message")
    }
}
