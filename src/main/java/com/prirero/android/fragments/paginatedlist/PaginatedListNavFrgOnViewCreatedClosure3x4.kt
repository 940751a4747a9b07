/*
 * Flow collector that ignores each emitted value and asks the fragment to invalidate its data
 * source.
 */
package com.prirero.android.fragments.paginatedlist

import kotlinx.coroutines.flow.FlowCollector

internal class PaginatedListNavFrgOnViewCreatedClosure3x4(
    private val fragment: PaginatedListNavFrg
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        fragment.invalidateDataSource()
    }
}
