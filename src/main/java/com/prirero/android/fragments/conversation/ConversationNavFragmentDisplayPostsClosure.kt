/*
 * Suspend block that turns raw maps into conversation rows and shows them. Each map becomes a row
 * on the IO dispatcher. Back on the caller's context, the whole list goes to the fragment's
 * adapter, and any nav view hears the new item count.
 */
package com.prirero.android.fragments.conversation

import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import common.NavCountListener

internal class ConversationNavFragmentDisplayPostsClosure(
    private val handler: CoroutineExceptionHandler,
    private val fragment: ConversationNavFragment,
    private val rows: MutableList<ConversationRowInfo>,
    private val maps: List<Map<String, Any>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Rows are calculated off the main thread, then handed to the adapter.
        withContext(Dispatchers.IO + handler) {
            // Each map goes through the fragment's preCalculateRow extension. Rows are appended to
            // the shared rows list in the same order as maps.
            maps.map {
                rows.add(with(fragment) { it.preCalculateRow() })
            }
        }
        // This runs only after withContext returns, so the adapter receives the fully built list
        // on the caller's dispatcher.
        fragment.adapter.setList(rows)
        // The count is reported only when a nav view exists. That view is cast to
        // NavCountListener.
        if (fragment.navView != null) {
            (fragment.navView as NavCountListener).onCountChanged(fragment.adapter.itemCount)
        }
    }
}
