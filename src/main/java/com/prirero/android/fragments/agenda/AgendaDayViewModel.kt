package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.BaseAgendaRowInfo
import kotlinx.coroutines.flow.Flow
import o.DimensionCompanionWrapContentClosure
import o.LibraryHelpers
import o.PagerFlowHolder
import o.PagingData
import o.PagingFlows
import o.ViewModel
import o.ViewModelProvider

class AgendaDayViewModel(
    val agendaProvider: AgendaProvider,
    val firstPage: Map<String, Any>,
    val isInOfflineMode: Boolean,
) : ViewModel() {
    /**
     * A missing or non-Int limit falls back to 50 rows per page.
     */
    val pageSize =
        firstPage["limit"] as? Int
            ?: 50
    /**
     * Cached in the view model scope so the paged data survives configuration changes and is
     * shared by collectors.
     */
    val flow: Flow<PagingData<BaseAgendaRowInfo>> = PagingFlows.cachedIn(
        PagerFlowHolder<Map<String, Any>, BaseAgendaRowInfo>(
            DimensionCompanionWrapContentClosure(
                pageSize,
                (pageSize / 4),
                false,
                pageSize,
            ),
        ) { SessionsPagingSource(agendaProvider, firstPage, isInOfflineMode) }.flow,
        LibraryHelpers.getViewModelScope(this),
    )

    class Factory(
        private val agendaProvider: AgendaProvider,
        private val firstPage: Map<String, Any>,
        private val isInOfflineMode: Boolean,
    ) : ViewModelProvider.Factory {
        // Always builds an AgendaDayViewModel, whatever modelClass asks for.
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AgendaDayViewModel(
                this.agendaProvider,
                this.firstPage,
                isInOfflineMode,
            ) as T
    }
}
