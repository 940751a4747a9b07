/*
 * Suspending function object that hands each paging load state to the fragment's handleLoadState.
 */
package com.prirero.android.fragments.paginatedlist

import androidx.paging.LoadState

internal class PaginatedListNavFrgOnViewCreatedClosure6x2(
    private val receiver: PaginatedListNavFrg
) : suspend (LoadState) -> Unit {
    override suspend fun invoke(p1: LoadState) {
        receiver.handleLoadState(p1)
    }
}
