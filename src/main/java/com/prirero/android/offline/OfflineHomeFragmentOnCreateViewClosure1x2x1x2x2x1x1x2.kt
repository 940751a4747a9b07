package com.prirero.android.offline

import kotlinx.coroutines.launch
import o.ComposeSupport
import o.MenuRefreshJob
import o.OfflineHomeViewModel as MenuViewModel
import o.MutableState
import o.OfflineHomeState as RefreshState

internal class OfflineHomeFragmentOnCreateViewClosure1x2x1x2x2x1x1x2(private val receiver: Any?) : () -> Unit {

    // Runs the view model's refresh: marks the state as refreshing and starts the refresh job
    override fun invoke() {
        val viewModel = receiver as MenuViewModel
        val type = ((viewModel.state as MutableState<*>).value as RefreshState).copy(true)
        viewModel.state.value = type
        ComposeSupport.scopeOf(viewModel).launch(block = MenuRefreshJob(viewModel))
    }
}
