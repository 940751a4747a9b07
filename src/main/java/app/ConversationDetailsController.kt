/*
 * Drives a conversation's details screen: a rename field, a participant search with suggestions, a
 * leave button and one row per participant, with each user action sent to a configured app script
 * as a named entry. The holder finds the views once, and bind() attaches listeners and builds rows
 * from the participants map. loadParticipants() empties that map and then collects conversation
 * details from the nav doc's source loader. The init block calls bind() before the fields declared
 * after it (listener, pendingQuery, participantsJob) are assigned, so bind() reads them only
 * inside callbacks.
 */
package app

import androidx.appcompat.app.AlertDialog
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.PostProcessor
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.lifecycle.coroutineScope
import coil.transform.AnimatedTransformation
import coil.transform.PixelOpacity
import com.infiniti.meetings.R
import com.prirero.android.fragments.conversation.ConversationDetailsNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.PrireRoEditText
import common.ProfileRowView
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import o.AppLogger
import o.BaseNavPresenter
import o.AvatarColors
import o.TextDrawable
import o.NavView
import o.OnSearchRequestedClosure1x4
import o.ServiceLocator
import o.debounceTextChanges

class ConversationDetailsController
(frg: ConversationDetailsNavFragment, navDoc: MessageNavDoc, view: View) :
    BaseNavPresenter<MessageNavDoc, ConversationDetailsNavFragment>(frg, navDoc, view) {
    // Created before the init block runs, so bind() can reach every view through it.
    val holder = ConversationDetailsHolder(view)

    override fun getViews(): NavView.Holder = holder

    // Assigned only inside bind(), so unbind() throws UninitializedPropertyAccessException if
    // bind() has never run.
    private lateinit var textWatcher: TextWatcher
    // Rebuilt on every bind() and refilled with search results that leave out anyone already in
    // participants.
    private var adapter: ArrayAdapter<Recipient>? = null
    private val contrastHelper = ServiceLocator.contrastModeHelper()

    // Detaches the leave click, the add-participant click and the debounced watcher; the
    // item-click and rename listeners set in bind() stay attached.
    fun unbind() {
        holder.leaveButton.setOnClickListener(null)
        holder.addParticipantInput.setOnClickListener(null)
        holder.addParticipantInput.editText.removeTextChangedListener(textWatcher)
    }

    // Receives true when the rename text has been modified and false when it returns to its
    // unchanged state.
    interface TextStateListener {
        fun onEditingChanged(state: Boolean)
    }

    // Keyed by pid; bind() reads it for the rows, the member count, the add-field limit and the
    // filtering of suggestions.
    internal val participants: MutableMap<String, MessageNavDoc.ParticipantDetails> = mutableMapOf()

    // Read once at construction; used for the admin check, for hiding the kick menu on the user's
    // own row and as the payload for leaving.
    private val userPid = ServiceLocator.spanEventMapper().event.pid

    init {
        bind()
    }

    // Each findViewById result is forced with !!, so a layout without these ids throws here.
    inner class ConversationDetailsHolder(view: View) : NavView.Holder(view) {
        lateinit var renameInput: PrireRoEditText
        lateinit var addParticipantInput: PrireRoEditText
        lateinit var leaveButton: ActionButton
        val membersLabel: TextView = view.findViewById(R.id.membersLabel)!!
        val membersCount: TextView = view.findViewById(R.id.membersCount)!!
        val participantsContainer: LinearLayout = view.findViewById(R.id.participantsContainer)!!

        init {
            renameInput = view.findViewById<PrireRoEditText>(R.id.rename)!!
            addParticipantInput = view.findViewById<PrireRoEditText>(R.id.addParticipant)!!
            leaveButton = view.findViewById<ActionButton>(R.id.leave)!!
        }
    }

    fun bind() {
        holder.renameInput.setHint(localizer.translate("conversation_nav.details.rename_hint"))
        holder.renameInput.contentDescription =
            fragment.getString(R.string.rename_conversation)
        holder.renameInput.setText(navDoc!!.chatName)
        holder.renameInput.setTextStateListener(
            object : PrireRoEditText.TextStateListener {
                override fun onUnchanged() {
                    listener?.onEditingChanged(false)
                }

                override fun onModified() {
                    AppLogger.ensureReady()
                    listener?.onEditingChanged(true)
                    AppLogger.ensureReady()
                }
            }
        )

        // The item layout follows the dark appearance, and the item text goes into the view with
        // the given text id.
        adapter = ArrayAdapter(
            fragment.requireContext(),
            if (contrastHelper.appearance == ContrastModeHelper.Appearance.Dark) R.layout.view_creation_user_selected_item_dark else R.layout.view_creation_user_selected_item,
            com.datadog.android.R.id.text
        )

        // maxUsers falls back to 20; with 20 participants and no limit set, 20 < 20 fails and the
        // add field is disabled.
        navDoc.let {
            val maxUsers = it.maxUsers ?: 20
            holder.addParticipantInput.editText.isEnabled = participants.size < maxUsers
        }

        // Suggestions can appear after a single typed character.
        holder.addParticipantInput.setThreshold(1)
        holder.addParticipantInput.setAdapter(adapter)
        holder.addParticipantInput.setHint(localizer.translate("conversation_nav.details.add_participants"))
        holder.addParticipantInput.setDropDownAnchor(holder.addParticipantInput.id)
        // The chosen recipient's id is sent as a one-element list, and the field is then cleared
        // for the next search.
        holder.addParticipantInput.setOnItemClickListener { parent, _, position, _ ->
            val id = (parent.getItemAtPosition(position) as Recipient).id
            runParticipantAction("add_participant", ArrayList(setOf(id)))
            holder.addParticipantInput.setText("")
        }
        // Runs 1000 ms after typing stops and ignores empty text; any running search is cancelled
        // even when the new query is skipped. For example, "ann" finds nobody and becomes
        // pendingQuery; "anna" contains it, so it is skipped and the old suggestions stay; "bo"
        // does not, so pendingQuery is reset and a search runs.
        textWatcher = (holder.addParticipantInput.editText as EditText).debounceTextChanges(1000L) { query ->
            if (!TextUtils.isEmpty(query)) {
                participantsJob?.cancel()
                // A query that extends the pending one is not searched again.
                if (pendingQuery == null || !query.contains(pendingQuery!!)) {
                    pendingQuery = null
                    // Tied to the view lifecycle, so the search is cancelled when the fragment's
                    // view is destroyed.
                    participantsJob = fragment.viewLifecycleOwner.lifecycle.coroutineScope.launch {
                        val suggestions = fragment.searchRecipients(query)
                            .filterNot { participants.containsKey(it.id) }
                        // Only an empty result is remembered, which blocks later searches that
                        // extend this query.
                        if (suggestions.isEmpty()) {
                            pendingQuery = query
                        }
                        // Clearing first means the list shows only the latest results, never a mix
                        // with older ones.
                        adapter?.run {
                            clear()
                            addAll(suggestions)
                        }
                    }
                }
            }
        }

        holder.leaveButton.setText(localizer.translate("conversation_nav.details.leave_group"))
        // Leaving happens only from the dialog's positive button; dismiss does nothing.
        holder.leaveButton.setOnClickListener {
            AppLogger.ensureReady()
            AlertDialog.Builder(fragment.requireContext())
                .setTitle(localizer.translate("conversation_nav.leaving_alert.title"))
                .setMessage(localizer.translate("conversation_nav.leaving_alert.message"))
                .setNegativeButton(localizer.translate("general.dismiss"), null)
                .setPositiveButton(localizer.translate("conversation_nav.details.leave")) { _, _ ->
                    leaveConversation()
                }.create().show()
            AppLogger.ensureReady()
        }

        holder.membersLabel.text = localizer.translate("conversation_nav.details.members")

        // Clears old rows so that calling bind() again does not add duplicates.
        holder.participantsContainer.removeAllViews()
        holder.membersCount.text = participants.size.toString()

        // mutableMapOf keeps insertion order, so rows appear in the order participants were added.
        participants.forEach { (pid, participant) ->
            val displayName = participant.fullName
            val row = ProfileRowView(holder.root.context)

            // Text colors are changed only when the appearance is not the default.
            if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
                row.name.setTextColor(contrastHelper.colorFor(ContrastModeColor.Foreground1))
                row.description.setTextColor(contrastHelper.colorFor(ContrastModeColor.Foreground2))
            }

            row.setName(displayName)

            if (!TextUtils.isEmpty(participant.description)) {
                row.setDescription(participant.description)
            }

            // Tapping a row sends the bare pid string, not a list.
            row.setOnClickListener { runParticipantAction("view_profile", pid) }
            val avatar = row.avatar
            // The color comes from the pid's hash, so a given pid always gets the same avatar
            // color.
            val avatarColor = AvatarColors.run { pid.hashCode().colorFor() }
            // The initials drawable is set first and stays visible unless ImageLoader replaces it
            // with the image from imageUrl.
            avatar.setImageDrawable(
                participants[pid]?.let {
                    // Initials use the first character of the full name, so an empty full name
                    // gives empty initials.
                    TextDrawable.builder().create(it.fullName.take(1), avatarColor)
                }
            )
            ImageLoader.load(participants[pid]!!.imageUrl, avatar)
            row.setDividerVisibility(true)
            // The kick menu is added only when the current user is an admin, and never on the
            // user's own row; pids are compared ignoring case.
            navDoc.let { navDoc ->
                if (navDoc.adminPidList.contains(userPid)) {
                    if (!pid.equals(userPid, true)) {
                        val popup = PopupMenu(holder.root.context, row.overflow).apply {
                            // A single item with id Menu.FIRST, which the click handler below
                            // checks for.
                            menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, localizer.translate("conversation_nav.details.kick_participant"))
                            setOnMenuItemClickListener { item ->
                                when (item.itemId) {
                                    Menu.FIRST -> {
                                        // The kick confirmation puts the display name into the
                                        // "{0}" slot of the translated message.
                                        fragment.requireContext()
                                            .let {
                                                AlertDialog.Builder(it)
                                                    .setMessage(
                                                        localizer.translate("conversation_nav.kick_participant_alert.message")
                                                            ?.replace("{0}", displayName)
                                                    ).setNegativeButton(localizer.translate("general.dismiss"), null)
                                                    .setPositiveButton(
                                                        localizer.translate("conversation_nav.details.remove")
                                                    ) { _, _ -> kickParticipant(pid) }
                                                    .create().show()
                                            }

                                        // Returning true marks the click as handled; any other
                                        // item id returns false.
                                        true
                                    }
                                    else -> false
                                }
                            }
                        }
                        row.setOverflowMenu(popup)
                    }
                }
            }
            holder.participantsContainer.addView(row)
        }

        // Applied after the rows are built, and only to the screen's own fields; rows got their
        // colors above.
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
            with(holder) {
                renameInput.setTextColor(contrastHelper.colorFor(ContrastModeColor.Foreground1))

                renameInput.setHintColor(contrastHelper.colorFor(ContrastModeColor.Foreground2))

                membersLabel.setTextColor(contrastHelper.colorFor(ContrastModeColor.Foreground2))
                membersCount.setTextColor(contrastHelper.colorFor(ContrastModeColor.Foreground2))
                addParticipantInput.setTextColor(contrastHelper.colorFor(ContrastModeColor.Foreground2))
            }
        }
    }

    // The map is emptied right away but filled only as the loader emits, and nothing here calls
    // bind() again. A missing source loader ends the coroutine, loader errors are logged, and each
    // emission goes to OnSearchRequestedClosure1x4 with this controller.
    fun loadParticipants() {
        participants.clear()
        fragment.viewLifecycleOwner.lifecycle.coroutineScope.launch {
            val sourceLoader = navDoc?.details?.sourceLoader ?: return@launch
            sourceLoader.load<MessageNavDoc.ConversationDetails>(fragment.isHome)
                ?.catch { AppLogger.error(it) }
                ?.collect(OnSearchRequestedClosure1x4(this@ConversationDetailsController))
        }
    }

    // Turns the opacity reported by a coil transformation into the PostProcessor return value;
    // UNCHANGED maps to 0, which is PixelFormat.UNKNOWN and means the opacity is left as it was.
    class PixelOpacityPostProcessor(private val source: AnimatedTransformation) :
        PostProcessor {
        override fun onPostProcess(canvas: Canvas): Int =
            when (source.transform(canvas)) {
                PixelOpacity.UNCHANGED -> 0
                PixelOpacity.TRANSLUCENT -> PixelFormat.TRANSLUCENT
                PixelOpacity.OPAQUE -> PixelFormat.OPAQUE
            }
    }

    var listener: TextStateListener? = null

    // Holds the last query that found nobody, or null once a new search starts.
    var pendingQuery: String? = null

    // The running search coroutine, kept so the next debounced query can cancel it.
    var participantsJob: Job? = null

    // Every participant action goes through the nav doc's participantInteractions script.
    private fun runParticipantAction(name: String, data: Any?) {
        executeParticipantAction(navDoc!!.actions.participantInteractions, name, data)
    }

    // Copies the script's own params first and then the bundle, so conversation_id and the named
    // entry replace any keys of the same name. For example, kicking "p1" gives {…,
    // conversation_id: id, kick_participant: [p1]}. Only IOException is caught and logged; any
    // other exception reaches the caller.
    fun executeParticipantAction(navAction: AppScriptInfo, name: String, data: Any?) {
        AppLogger.ensureReady()
        val bundle = HashMap<String, Any?>().apply {
            this["conversation_id"] = fragment.conversationId
            this[name] = data
        }
        try {
            val params: MutableMap<String, Any?> = HashMap()

            if (navAction.params != null) {
                params.putAll(navAction.params ?: mapOf())
            }

            params.putAll(bundle)

            ServiceLocator.appScriptsExecutor().executeAppScript(
                navAction.path,
                params
            )
        } catch (cause: IOException) {
            AppLogger.error(cause)
        } finally {
            AppLogger.ensureReady()
        }
    }

    // The pid is wrapped in a one-element list, the same form the add action uses.
    private fun kickParticipant(pid: String) {
        runParticipantAction("kick_participant", ArrayList(setOf(pid)))
    }

    // Sends the user's own pid as a bare string.
    private fun leaveConversation() {
        runParticipantAction("leave_conversation", userPid)
    }

    companion object {
        @JvmStatic
        fun noOp() {
        }
    }
}
