/*
 * Suspending collector that hands each PagingData emission to the fragment's paging adapter, which
 * may suspend while the adapter consumes it.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.BaseAgendaRowInfo
import androidx.paging.PagingData

internal class AgendaDayFragmentSubscribeClosure1x1(
    private val fragment: AgendaDayFragment,
) : suspend (PagingData<BaseAgendaRowInfo>) -> Unit {
    override suspend fun invoke(data: PagingData<BaseAgendaRowInfo>) {
        fragment.pagingAdapter.submitData(data)
    }
}
