package com.prirero.android.fragments

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.RenderValues
import o.LoadState
import o.MustacheHelper

/** The web view screen's page: its nav doc's url and headers, rendered; and whether the doc's live stream can be opened. */
class WebViewNavViewModel(handle: SavedStateHandle) : ViewModel() {
    private val navDoc = handle.get<WebViewNavDoc>(NavFragment.ARG_NAV_DOC)

    val state: State<LoadState> = mutableStateOf(load())

    val showSearch: State<Boolean> = mutableStateOf(navDoc?.liveStreamId != null)

    private fun load(): LoadState {
        val ds = navDoc?.dataSource ?: return LoadState.Loading
        val url = ds.url ?: return LoadState.Loading
        val values = RenderValues()
        val headers = ds.headers?.entries?.associate {
            MustacheHelper.render(it.key, values) to MustacheHelper.render(it.value.toString(), values)
        }
        return LoadState.Loaded(MustacheHelper.render(url, values), headers)
    }
}
