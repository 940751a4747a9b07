/*
 * Shows its nav doc's page through a Compose view whose content comes from a closure given this
 * fragment and the view. The page's state lives in WebViewNavViewModel, scoped to this fragment.
 * Reload broadcasts and native answers both reach the web view by adding an action to the view
 * model's pending list. The with_toolbar and show_nav_back arguments control the toolbar and the
 * back button, which default to shown and hidden.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelLazy
import com.prirero.android.models.navdoc.WebViewNavDoc
import common.LiveSessionIntents
import o.NavAction
import o.UserInfoProvider

/** A nav doc's web page, in a web view under its top bar (its title, back button and navigation actions). */
class WebViewNavFragment : NavFragment<WebViewNavDoc, Any>(), UserInfoProvider {
    /**
     * The view model is scoped to this fragment, and its SavedStateHandle starts from the
     * fragment's arguments, which is where it reads the nav doc.
     */
    internal val viewModel: WebViewNavViewModel by ViewModelLazy(WebViewNavViewModel::class,
        WebViewNavFragmentSpecialInlinedViewModelsDefaultClosure2 { this }, { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras })

    /**
     * The title is empty when there is no nav doc or the doc has no title.
     */
    val title: String get() = navDoc?.title.orEmpty()

    /**
     * getBoolean without a default gives false for a missing key, and having no arguments at all
     * also means no back button.
     */
    val hasNavIcon: Boolean get() = arguments?.getBoolean("show_nav_back") ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both keep the toolbar.
        hasToolbar = arguments?.getBoolean("with_toolbar", true) ?: true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            val content = WebViewNavFragmentOnCreateViewClosure1x1x2(this@WebViewNavFragment, this)
            setContent { content(currentComposer, 0) }
        }

    /** Opens the live session of the nav doc's stream. */
    fun openVideoActivity() {
        startActivity(LiveSessionIntents.newIntent(requireActivity(), navDoc))
    }

    override fun onReloadTriggered() {
        viewModel.reload()
    }

    /** A native call's answer (a javascript: url) is loaded by the screen's web view. */
    override fun loadUrlOnTarget(url: String) {
        // The action stays queued until the view model's dispatch removes it.
        viewModel.pending.value += NavAction.Load(url)
    }
}
