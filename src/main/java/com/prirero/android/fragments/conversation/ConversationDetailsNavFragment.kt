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
import kotlinx.coroutines.launch
import o.AppContextHolder
import o.NavView
import o.createContrastModeHelper
import o.hideKeyboard

class ConversationDetailsNavFragment :
    BaseConversationNavFragment<MessageNavDoc, NavView>() {
    private val contrastModeHelper: ContrastModeHelper = createContrastModeHelper()
    private lateinit var saveDetailsMenuItem: MenuItem

    companion object {
        private const val EXTRA_NAV_DOC = "ConversationDetailsNavFragment#NavDoc"
    }

    override fun setTitle() {
        super.setTitle(trHelper.translate("conversation_nav.details.title"))
    }

    @SuppressLint("InflateParams")
    override fun setNavMenu() {
        // setNavMenu must run before onSaveEnabledChanged fires, because that callback reads this
        // lateinit item.
        saveDetailsMenuItem = toolbar!!.menu.add(0, 0, 0, "Save")
        val inflater = LayoutInflater.from(context)
        val saveView =
            inflater.inflate(R.layout.nav_action, null)
        val navIcon = saveView.findViewById<ImageView>(R.id.navIcon)

        val value = TypedValue()
        // Resolved against the application theme rather than this fragment's, giving the
        // borderless ripple used for toolbar actions.
        AppContextHolder.instance.getContext().theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)
        saveView.setBackgroundResource(value.resourceId)
        // In the default appearance the icon follows the navigation bar title colour from the
        // theme directives, with -1 as the fallback; other contrast modes use their primary
        // colour.
        val tint = if(contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) {
            ThemeHelper.getOrCreate().getColor(navThemeDirectives.path("navigation_bar").path("title").path("font_color").asText(), -1)
        } else {
            contrastModeHelper.getColor(ContrastModeColor.Primary)
        }
        navIcon.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP)
        navIcon.setImageDrawable(resources.getDrawable(R.drawable.vector_done))

        // The value 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, so the save action sits in the toolbar
        // instead of the overflow menu.
        saveDetailsMenuItem.setShowAsAction(2)
        saveDetailsMenuItem.actionView = saveView
        saveDetailsMenuItem.actionView?.setOnClickListener {
            navView.let { navView ->
                val roomName = navView.views.nameField.editText.text.toString()
                (navView.navDoc as MessageNavDoc).let { messageNavDoc ->
                    messageNavDoc.chatName = roomName
                    navView.submitAction(messageNavDoc.actions.renameChatRoom, "chat_name", roomName)
                }
                // The trimmed-free text just submitted is written back so the field shows exactly
                // what was sent, before the keyboard is dismissed and focus dropped.
                navView.views.nameField.setText(roomName)
                navView.views.nameField.context.hideKeyboard(navView.views.nameField)
                navView.views.nameField.clearFocus()
            }
        }
        // Save starts hidden; onSaveEnabledChanged shows it once the details view reports a change
        // or the name field holds non-blank text.
        saveDetailsMenuItem.setVisible(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val detailsLayout = inflateFragmentView(inflater, container, R.layout.nav_message_details)!! as ViewGroup
        navView = NavView(this, navDoc as MessageNavDoc, detailsLayout)
        navView.visibilityListener = object : NavView.VisibilityListener {
            override fun onSaveEnabledChanged(isVisible: Boolean) {
                // The save action also stays available while the name field holds non-blank text
                saveDetailsMenuItem.setVisible(isVisible || (navView.views.nameField.editText.text.toString().isNotBlank()))
            }
        }

        // Reload runs in the view lifecycle scope so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            navView.reload()
        }

        return detailsLayout
    }

    override fun onReloadTriggered() {
        navView.reload()
    }

    override fun getViewName(): String {
        // Appends to the base name so details screens are tracked separately from the conversation
        // itself.
        return super.getViewName() + "/details"
    }

    override fun providesOptionsMenu(): Boolean {
        return true
    }
}
