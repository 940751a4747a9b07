/*
 * Shows a conversation's details screen. onCreateView inflates the layout, wraps it and the
 * fragment's MessageNavDoc in a ConversationDetailsController, and starts loading participants.
 * setNavMenu adds a hidden save action. Its click writes the rename field's text into the nav doc
 * and runs the doc's renameChatRoom action. The controller's editing callback decides when that
 * action shows, so setNavMenu must run before the callback fires, because saveDetailsMenuItem is
 * lateinit. searchRecipients maps only the first result of the server participant search to
 * Recipient objects, and gives an empty list when there is none.
 */
package com.prirero.android.fragments.conversation

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.coroutineScope
import com.infiniti.meetings.R
import com.prirero.android.fragments.BaseConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.MessageNavDoc
import app.ConversationDetailsController
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import common.KeyboardUtils
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import o.AppContextHolder
import o.ServiceLocator

class ConversationDetailsNavFragment :
    BaseConversationNavFragment<MessageNavDoc, ConversationDetailsController>() {
    private val contrastModeHelper: ContrastModeHelper = ServiceLocator.contrastModeHelper()
    private lateinit var saveDetailsMenuItem: MenuItem

    companion object {
        private const val EXTRA_NAV_DOC = "ConversationDetailsNavFragment#NavDoc"
    }

    override fun setTitle() {
        super.setTitle(trHelper.translate("conversation_nav.details.title"))
    }

    @SuppressLint("InflateParams")
    override fun setNavMenu() {
        // Group, item id and order are all 0; the item shows through the custom action view set
        // below, not through this title.
        saveDetailsMenuItem = toolbar!!.menu.add(0, 0, 0, "Save")
        val inflater = LayoutInflater.from(context)
        val saveView =
            inflater.inflate(R.layout.nav_action, null)
        val navIcon = saveView.findViewById<ImageView>(R.id.navIcon)!!

        val value = TypedValue()
        // The borderless ripple comes from the application context's theme, not from this
        // fragment's context.
        AppContextHolder.instance().theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)
        saveView.setBackgroundResource(value.resourceId)
        // In the default appearance the tint is the navigation bar title font color from the nav
        // theme directives, parsed with -1 as the second argument; any other appearance uses the
        // contrast mode's primary color.
        val tint = if(contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) {
            ThemeHelper.getOrCreate().parseColor(navThemeDirectives.path("navigation_bar").path("title").path("font_color").asText(), -1)
        } else {
            contrastModeHelper.colorFor(ContrastModeColor.Primary)
        }
        navIcon.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP)
        navIcon.setImageDrawable(resources.getDrawable(R.drawable.vector_done))

        // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, so the save icon stays in the toolbar.
        saveDetailsMenuItem.setShowAsAction(2)
        saveDetailsMenuItem.actionView = saveView
        saveDetailsMenuItem.actionView?.setOnClickListener {
            navView.let { navView ->
                val roomName = navView.holder.renameInput.editText.text.toString()
                (navView.navDoc as MessageNavDoc).let { messageNavDoc ->
                    messageNavDoc.chatName = roomName
                    // The new name goes to the server under the "chat_name" key, after being
                    // stored locally on the nav doc.
                    navView.executeParticipantAction(messageNavDoc.actions.renameChatRoom, "chat_name", roomName)
                }
                // After saving, the field keeps the saved text, the keyboard closes and focus is
                // dropped, which ends editing.
                navView.holder.renameInput.setText(roomName)
                KeyboardUtils.hideKeyboard(navView.holder.renameInput.context, navView.holder.renameInput)
                navView.holder.renameInput.clearFocus()
            }
        }
        // Stays hidden until onEditingChanged reports editing or the name field holds text.
        saveDetailsMenuItem.setVisible(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val detailsLayout = inflateFragmentView(inflater, container, R.layout.nav_message_details)!! as ViewGroup
        navView = ConversationDetailsController(this, navDoc as MessageNavDoc, detailsLayout)
        navView.listener = object : ConversationDetailsController.TextStateListener {
            override fun onEditingChanged(isVisible: Boolean) {
                // The save action also stays available while the name field holds non-blank text
                saveDetailsMenuItem.setVisible(isVisible || (navView.holder.renameInput.editText.text.toString().isNotBlank()))
            }
        }

        // Bound to the view lifecycle, so loading is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            navView.loadParticipants()
        }

        return detailsLayout
    }

    override fun onReloadTriggered() {
        // A reload refetches participants into the existing controller, without rebuilding the
        // view.
        navView.loadParticipants()
    }

    override fun getViewName(): String {
        // The parent's view name with "/details" appended.
        return super.getViewName() + "/details"
    }

    override fun providesOptionsMenu(): Boolean {
        return true
    }

    /** The participants that the server finds for [query] (app script chats/participants_search), as recipients. */
    suspend fun searchRecipients(query: String): List<Recipient> =
        ServiceLocator.appScriptsExecutor()
            .executeAppScriptFlow<List<Map<String, Any>>>(AppScriptInfo("chats/participants_search", mapOf("searchTerm" to query)))
            .firstOrNull()
            .orEmpty()
            .map { Recipient(it, navDoc!!.mustacheTemplates) }
}
