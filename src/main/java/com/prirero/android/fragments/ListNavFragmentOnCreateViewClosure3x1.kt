/*
 * Handles a failure in the list's source flow: it logs the error and stops both the swipe-refresh
 * spinner and the nav view's own refreshing state, leaving the shown list unchanged.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import o.AppLogger

internal class ListNavFragmentOnCreateViewClosure3x1(private val fragment: ListNavFragment) :
    suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        AppLogger.error(error)
        fragment.navView.binding.swipeRefreshLayout.isRefreshing = false
        fragment.navView.stopRefreshing()
    }
}
