package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import common.logException

internal class ListNavFragmentOnCreateViewClosure3x1(private val fragment: ListNavFragment) :
    suspend (FlowCollector<*>, Throwable) -> Unit {
    /**
     * Ends the refresh spinner after a failed collection so the list does not stay in a loading
     * state.
     */
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        logException(error)
        fragment.navView.binding.swipeRefresh.isRefreshing = false
        fragment.navView.stopRefreshing()
    }
}
