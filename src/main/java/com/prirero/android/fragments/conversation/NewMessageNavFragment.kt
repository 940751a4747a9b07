/*
 * Builds and runs a screen for composing a new message to one or more recipients. onCreateView
 * inflates the view, fills it from navDoc, and wires two paths: a debounced text flow that starts
 * server recipient searches, and a send listener that checks input before calling
 * viewModel.sendMessage. subscribe then sends view-model results back into the fragment:
 * resultData puts the screen into its sending state, and sessionData resets it and either runs the
 * onMessageSent script or navigates up. currentTask and lastServerSearch are shared between the
 * search flow and isOldSearch. navView must be assigned before subscribe runs and before onResume
 * touches it.
 */
package com.prirero.android.fragments.conversation

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment

import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.R
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc

import java.io.IOException

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import app.PrireRoApplication
import common.KeyboardUtils
import o.AppLogger
import o.ContrastModeProvider
import o.MessageComposerView
import o.NewMessageNavView
import o.ConversationDetailViewModel
import o.RecipientFocusChangeListener
import o.ServiceLocator
import o.textChanges
import com.prirero.android.fragments.conversation.performSearchOnServer as searchRecipientsOnServer

open class NewMessageNavFragment : NavFragment<MessageNavDoc, NewMessageNavView>() {

    /**
     * The factory runs lazily on first access, so navDoc must already be set when viewModel is
     * first used.
     */
    private val viewModel: ConversationDetailViewModel by viewModels {
        ConversationDetailViewModel.ViewModelFactory(navDoc)
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var recipientAdapter: ArrayAdapter<Recipient>
    /**
     * Holds the most recent search coroutine so a newer search can cancel it first.
     */
    private var currentTask: Job? = null
    /**
     * Token of the last search that was started; isOldSearch compares new input against it.
     */
    private var lastServerSearch: String? = null
    private val contrastModeHelper = ContrastModeProvider.getContrastModeHelper()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val fragmentView: View = inflateFragmentView(inflater, container, R.layout.fragment_new_message)
        navView = NewMessageNavView(this, navDoc, fragmentView)

        // The dropdown row layout follows the current appearance: the dark layout for Dark, the
        // standard one otherwise.
        val style = if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) {
            R.layout.autocomplete_dropdown_item_dark
        } else {
            R.layout.autocomplete_dropdown_item
        }

        // RecipientAdapter returns a filter that changes nothing, so the suggestion list is not
        // narrowed locally while the user types.
        recipientAdapter = RecipientAdapter(requireActivity(), style)
        navView.recipientAdapter = recipientAdapter
        navView.binding.recipientInput.setAdapter(navView.recipientAdapter)

        with(navView) {
            binding.recipientInput.setContentDescription(getFragment().getString(R.string.accessibility_message_recipients))
            binding.recipientInput.setHint(getTranslatedHint(""))
            binding.messageComposer.setHint(getTranslatedHint("message_body_placeholder"))
            binding.messageComposer.setEditTextContentDescription(getFragment().getString(R.string.accessibility_message_body))
            binding.messageComposer.setButtonContentDescription(getFragment().getString(R.string.accessibility_message_send))
            // A threshold of 1 lets suggestions appear after the first typed character.
            binding.recipientInput.setThreshold(1)
            binding.recipientInput.setOnItemClickListener { _, _, position, _ -> onRecipientClicked(position) }
            binding.recipientInput.setOnFocusChangeListener(RecipientFocusChangeListener(this))

            // Recipients preset in the nav doc are wrapped with the doc's mustache templates
            // before they are added to the view.
            doc.recipients?.forEach { item ->
                addRecipient(Recipient(item, doc.mustacheTemplates))
            }

            doc.message?.let { message ->
                binding.messageComposer.setText(message)
            }

            // Contrast colours are applied only when the appearance is not Default.
            if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                Themer.applyBackground(null, binding.container, NullNode.instance, ContrastModeColor.Background3)
                binding.recipientInput.setIconColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground1, -1))
                binding.recipientInput.setTextColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground1, -1))
                binding.messageComposer.applyContrastMode(contrastModeHelper)
            }
        }

        // === text edit watcher ===
        navView.binding.recipientInput.editText.textChanges()
            .debounce(SEARCH_DELAY_MILLIS)
            .filter { !isOldSearch(it?.toString()) }
            .onEach {
                // The flow waits for 1000 ms without changes, then drops any input that contains
                // the last searched token. For example, after a search for "jo", typing "john" is
                // skipped, but "j" is searched again. Collection is bound to the view lifecycle
                // and stops when the view is destroyed.
                performSearchOnServer(it?.toString())
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        // === Event Listeners ===
        navView.binding.messageComposer.setListener(object : MessageComposerView.OnSendListener {

            override fun onSend() {
                // The checks run in order, so a missing recipient is reported before empty text.
                // TextUtils.isEmpty treats both null and "" as empty.
                when {
                    navView.recipients.isEmpty() -> {
                        Toast.makeText(
                            PrireRoApplication.instance.applicationContext,
                            navView.getTranslation("please_add_recipients"),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    TextUtils.isEmpty(getNavView()!!.getMessageText()) -> {
                        Toast.makeText(
                            PrireRoApplication.instance.applicationContext,
                            navView.getTranslation("no_message_text"),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    else -> {
                        // The participant map includes the current user as well as the chosen
                        // recipients.
                        viewModel.sendMessage(navView.getMessageText(), getAllParticipants())
                    }
                }
            }

        })

        // Called only after navView exists, because every observer writes to navView.
        subscribe()

        return navView.getContentView()
    }

    private fun subscribe() {
        with(viewModel) {
            errorFlow().observe(viewLifecycleOwner) { e ->
                navView.showError(e)
            }
            resultData.observe(viewLifecycleOwner) { onMessageDispatching() }
            sessionData.observe(viewLifecycleOwner) { onMessageDispatched() }
        }
    }

    /**
     * Because && binds tighter than ||, the keyboard opens on the recipient field in two cases.
     * One is when there are no recipients, the adapter has suggestions and the message is empty.
     * The other is whenever recipient text is typed. In every other case it opens on the message
     * composer.
     */
    override fun onResume() {
        super.onResume()

        // Open the keyboard on the recipients field or on the message field
        if (navView.run {
                recipients.isEmpty() &&
                    !binding.recipientInput.editText.adapter.isEmpty &&
                    binding.messageComposer.editText.text.toString().isEmpty() ||
                    binding.recipientInput.editText.text.toString().isNotEmpty()
            }
        ) {
            KeyboardUtils.showKeyboard(
                navView.getFragment().activity,
                navView.binding.recipientInput
            )
        } else {
            KeyboardUtils.showKeyboard(
                navView.getFragment().activity,
                navView.binding.messageComposer
            )
        }
    }

    fun getPreviousMessageId(): String {
        return PREVIOUS_OF_1ST_MESSAGE
    }

    /**
     * The map is keyed by id. The current user's pid maps to senderName, or to name if senderName
     * is empty. Each recipient id then maps to its name. A duplicate id overwrites the earlier
     * entry, so a recipient whose id equals pid replaces the user's name.
     */
    fun getAllParticipants(): Map<String, String> {
        val participants = mutableMapOf<String, String>()

        val pid = ServiceLocator.session().currentEvent.pid
        val recipient = Recipient(ServiceLocator.session().currentEvent.user, navView.doc.mustacheTemplates)
        val myUserName = if (!TextUtils.isEmpty(recipient.senderName)) {
            recipient.senderName
        } else {
            recipient.name
        }
        participants[pid] = myUserName
        for (item in navView.recipients) {
            participants[item.id] = item.name
        }

        return participants
    }

    /**
     * The recipient field is disabled during the send so the recipient list cannot change while
     * dispatch is in progress.
     */
    fun onMessageDispatching() {
        KeyboardUtils.hideKeyboard(activity)
        val message = navView.getTranslation("sending_message")
        navView.binding.recipientInput.isEnabled = false

        navView.showMessage(message, -2)
    }

    /**
     * Resets the whole form (composer text, recipient list, input text and chips) and re-enables
     * the field. It then runs the onMessageSent script if the doc defines one, only logging an
     * IOException. With no script, it navigates up instead.
     */
    fun onMessageDispatched() {
        getNavView()!!.binding.messageComposer.setText("")
        navView.recipients.clear()
        navView.binding.recipientInput.setText("")
        navView.binding.recipientInput.isEnabled = true
        navView.binding.recipientChips.removeAllViews()
        KeyboardUtils.showKeyboard(navView.getFragment().activity, navView.binding.recipientInput)

        val text = navView.getTranslation("message_sent")
        navView.showMessage(text, -1)

        if (navDoc!!.actions.onMessageSent != null) {
            val onMessageSent = navDoc!!.actions.onMessageSent
            try {
                ServiceLocator.appScriptsExecutor().executeAppScript(onMessageSent)
            } catch (e: IOException) {
                AppLogger.error(e)
            }
        } else {
            closeFragment()
        }
    }

    private fun closeFragment() {
        NavHostFragment.findNavController(this).navigateUp()
    }

    /**
     * Returns true only when both strings are non-null and the token contains the last search, for
     * example last "an" and token "anna".
     */
    fun isOldSearch(token: String?): Boolean {
        val lastServerSearch = lastServerSearch
        return token != null && lastServerSearch != null && token.contains(lastServerSearch)
    }

    /**
     * Null or empty tokens do nothing. Otherwise the previous search is cancelled, the recipient
     * field is disabled, and a new coroutine is suspended until the lifecycle is STARTED. That
     * coroutine records the token and calls the top-level search function imported under an alias.
     */
    fun performSearchOnServer(token: String?) {
        if (!TextUtils.isEmpty(token)) {
            currentTask?.cancel()
            navView.binding.recipientInput.isEnabled = false
            currentTask = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                lastServerSearch = token
                searchRecipientsOnServer(token)
            }
        }
    }

    override fun onDestroyView() {
        // Removing the listener keeps a send callback from reaching the view after it has been
        // torn down.
        navView.binding.messageComposer.setListener(null)
        super.onDestroyView()
    }

    override fun onReloadTriggered() {
        // nothing more to do
    }

    companion object {
        /**
         * This is a mutable var shared by all instances, and getPreviousMessageId returns its
         * current value.
         */
        var PREVIOUS_OF_1ST_MESSAGE = "root"
        /**
         * This is the debounce window for recipient searches, in milliseconds.
         */
        protected const val SEARCH_DELAY_MILLIS: Long = 1000
        val mApp = PrireRoApplication.getInstance()
    }

    /**
     * Adapter for recipient suggestions
     */
    inner class RecipientAdapter(
        context: Context,
        resource: Int
    ) : ArrayAdapter<Recipient>(context, resource, R.id.text) {

        // Keeps the items as they are instead of filtering them locally
        private val filterHolder: Filter = object : Filter() {
            // Returns empty results and publishes nothing, so the autocomplete's filtering never
            // changes or refreshes the adapter's items.
            override fun performFiltering(constraint: CharSequence?): FilterResults = FilterResults()

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {}
        }

        /**
         * The autocomplete view calls this to get its filter, so returning the no-op filter is
         * what keeps local filtering off.
         */
        override fun getFilter(): Filter {
            return filterHolder
        }
    }

}
