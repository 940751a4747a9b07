/*
 * Error handler shaped to fit a flow's catch step. It ignores the collector and uses only the
 * error and the fragment's nav view.
 */
package com.prirero.android.fragments

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import o.AppLogger

/**
 * Logs a failed load, hides the empty message and the loading state.<br/>
 */
internal class SessionsNavFragmentOnCreateViewClosure1x1(
    private val fragment: SessionsNavFragment
) : suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        AppLogger.error(error)
        // If navView or its binding is null, the empty message is left as it is; hideLoading below
        // is still attempted through its own null-safe call.
        fragment.navView?.getBinding()?.apply {
            if (emptyMessage != null)
                emptyMessage.visibility = View.GONE
        }
        fragment.navView?.hideLoading()
    }
}
