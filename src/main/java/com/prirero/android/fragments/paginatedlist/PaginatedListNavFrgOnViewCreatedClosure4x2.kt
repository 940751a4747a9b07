/*
 * Flow collector that sets the fragment's refresh layout isRefreshing flag to each emitted
 * boolean, so the latest value wins.
 */
package com.prirero.android.fragments.paginatedlist

import kotlinx.coroutines.flow.FlowCollector

internal class PaginatedListNavFrgOnViewCreatedClosure4x2(
    private val fragment: PaginatedListNavFrg
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.refreshLayout.isRefreshing = value
    }
}
