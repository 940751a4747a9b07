/*
 * Builds the page's load state once, when the view model is created, and keeps a list of actions
 * for the web view that the fragment adds to and dispatch removes.
 */
package com.prirero.android.fragments

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.RenderValues
import o.LoadState
import o.NavAction
import o.NavigationController
import o.MustacheHelper

/**
 * The web view screen's page: its nav doc's url and headers, rendered; whether the doc's live stream can be opened; the
 * actions pending for its web view.
 */
class WebViewNavViewModel(handle: SavedStateHandle) : ViewModel(), NavigationController {
    /**
     * When the handle holds no doc this is null, and the page stays in Loading.
     */
    val navDoc = handle.get<WebViewNavDoc>(NavFragment.ARG_NAV_DOC)

    /**
     * The state is computed only once, so later changes to the doc do not reload it.
     */
    val state: State<LoadState> = mutableStateOf(load())

    /**
     * This is true only when the doc has a live stream id.
     */
    val showSearch: State<Boolean> = mutableStateOf(navDoc?.liveStreamId != null)

    override val pending = mutableStateOf(emptyList<NavAction>())

    override fun dispatch(action: NavAction) {
        // Only the first equal action is removed, so an action queued twice remains once.
        pending.value -= action
    }

    /** Asks the web view to reload its page. */
    fun reload() {
        pending.value += NavAction.Reload
    }

    private fun load(): LoadState {
        // With no data source or no url, the state stays Loading.
        val ds = navDoc?.dataSource ?: return LoadState.Loading
        val url = ds.url ?: return LoadState.Loading
        val values = RenderValues()
        // Header keys and values are both rendered, and a doc without headers gives null headers.
        val headers = ds.headers?.entries?.associate {
            MustacheHelper.render(it.key, values) to MustacheHelper.render(it.value.toString(), values)
        }
        return LoadState.Loaded(MustacheHelper.render(url, values), headers)
    }
}
