/*
 * Applies each emitted view state to the fragment: its loading flag drives the progress bar, and
 * its data, only when non-null, goes to the list adapter.
 */
package com.prirero.android.fragments.paginatedlist

import kotlinx.coroutines.flow.FlowCollector

import o.PaginatedListViewState
import o.setLoading

internal class PaginatedListNavFrgOnViewCreatedClosure5x4(
    private val fragment: PaginatedListNavFrg
) : FlowCollector<PaginatedListViewState> {

    override suspend fun emit(value: PaginatedListViewState) {
        fragment.binding.loadingProgressBar.setLoading(value.loading)
        value.data?.let { fragment.getPaginatedListAdapter().submitData(it) }
    }
}
