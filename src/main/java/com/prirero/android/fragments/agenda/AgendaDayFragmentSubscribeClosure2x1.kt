/*
 * Reacts to each combined load-state update of the paged agenda list. It shows the progress bar
 * only while a refresh is loading. After the first completed refresh it scrolls once to the
 * current or next session. It then shows the no-data view when the refresh failed and hides it
 * otherwise.
 */
package com.prirero.android.fragments.agenda

import android.content.res.Resources
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.prirero.android.adapters.decoration.findCurrentOrNextSessionId
import shared.ViewUtils

internal class AgendaDayFragmentSubscribeClosure2x1(
    private val fragment: AgendaDayFragment,
) : suspend (CombinedLoadStates) -> Unit {
    override suspend fun invoke(loadStates: CombinedLoadStates) {
        val progressBar = fragment.binding.progressBar
        ViewUtils.setVisible(progressBar, loadStates.refresh is LoadState.Loading)
        // Scroll to the current or next session only once, after the first finished load
        if (loadStates.refresh is LoadState.NotLoading && !fragment.listScrolled.getAndSet(true)) {
            val adapter = fragment.pagingAdapter
            val firstNotEndedSessionId = adapter.findCurrentOrNextSessionId()
            val items = fragment.pagingAdapter.snapshot().items
            // Keeps the highest index whose id matches, so ids matching at 3 and 7 give 7; with no
            // match it stays 0 and the list scrolls to the top.
            var maxFromIndex = 0
            for (i in 0 until items.size) {
                if (items.get(i).id == firstNotEndedSessionId) {
                    maxFromIndex = maxFromIndex.coerceAtLeast(i)
                }
            }
            // listScrolled is already set at this point, so if the fragment has no context here,
            // no later load repeats the scroll.
            if (fragment.getContext() != null) {
                fragment.binding.recyclerView.scrollToPosition(maxFromIndex)
                // Leave a 16dp gap above the target row
                fragment.binding.recyclerView.scrollBy(0, -(Resources.getSystem().getDisplayMetrics().density * 16.0f).toInt())
            }
        }
        // Every refresh state that is not an error, Loading included, hides the no-data view.
        if (loadStates.refresh is LoadState.Error) {
            fragment.showNoData()
        } else {
            fragment.hideNoData()
        }
    }
}
