/*
 * Keeps the feed's UI state in a Compose state and fills it from the nav doc's source loader.
 * Init, refresh, submitQuery and clearQuery all go through load. load sets the flags, cancels the
 * running collection and collects fresh blocks into the state.
 */
package com.prirero.android.homefeed

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import o.EventTracker
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import o.ServiceLocator
import o.HomeFeedUiState

/** The home feed's state: the blocks of its nav doc's data source, loaded on start and reloaded on a pull. */
class HomeFeedViewModel(private val navDoc: BlocksListNavDoc) : ViewModel() {

    /**
     * The header image and the pull flag come from the nav doc once; load changes only loading,
     * refreshing, error and data.
     */
    private val state = mutableStateOf(
        HomeFeedUiState(false).copy(
            parallaxHeader = navDoc.parallaxHeader?.imageUrl,
            swipeEnabled = navDoc.isPullToRefreshEnabled
        )
    )

    /**
     * Each load cancels this job first, so an older collection can't overwrite newer blocks.
     */
    private var loadJob: Job? = null

    init {
        load(false)
    }

    fun viewState(): HomeFeedUiState = state.value

    fun refresh() {
        load(true)
    }

    /** Tracks a tap on one of the feed's actions, named by the tap and typed by the action's script path. */
    fun track(name: String, id: String, info: AppScriptInfo) {
        val event = PrireRoAnalyticsEvent(name, id, info.path)
        EventTracker.instance.tryTrack(event)
    }

    /** A tap on one of the feed's actions: tracked, then its script is run. */
    fun onActionClick(name: String, id: String, info: AppScriptInfo) {
        track(name, id, info)
        viewModelScope.launch {
            // catch drops a failing script, and firstOrNull stops after the first value, which
            // ends the coroutine.
            ServiceLocator.appScriptsExecutor().executeAppScriptFlow<Any>(info).catch { }.firstOrNull()
        }
    }

    /** Searches the feed: its source is reloaded with the query; while searching the feed keeps its blocks. */
    fun submitQuery(query: String, searching: Boolean) {
        navDoc.dataSource.params["search"] = query
        load(searching)
    }

    /** Ends a search: the source is reloaded without the query, if it had one. */
    fun clearQuery() {
        // remove returns null when no query was set, so a second clear loads nothing.
        if (navDoc.dataSource.params.remove("search") != null) {
            load(false)
        }
    }

    private fun load(refreshing: Boolean) {
        val loader = navDoc.sourceLoader ?: return
        // Example: refresh() gives loading false and refreshing true, and init gives the reverse;
        // error is cleared before each attempt.
        state.value = state.value.copy(loading = !refreshing, refreshing = refreshing, error = null)
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // A pull skips the cache; the feed keeps its blocks when a load fails
            try {
                loader.load<List<BlockInfo<*, *>>>(false, !refreshing).collect { blocks ->
                    state.value = state.value.copy(data = blocks, loading = false, refreshing = false)
                }
                // Clears the flags even when the flow completes without emitting.
                state.value = state.value.copy(loading = false, refreshing = false)
            } catch (e: Exception) {
                // Cancellation from a newer load or from the cleared scope is rethrown rather than
                // shown as an error.
                if (e is CancellationException) throw e
                state.value = state.value.copy(error = e.message, loading = false, refreshing = false)
            }
        }
    }
}
