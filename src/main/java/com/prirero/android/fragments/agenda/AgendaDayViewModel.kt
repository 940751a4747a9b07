/*
 * Builds the paged agenda stream for one day: page size, data source inputs and offline mode come
 * from the constructor, and the Pager creates a fresh SessionsPagingSource whenever it needs one.
 * The nested Factory passes those same three values through so the ViewModel provider can
 * construct it.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.BaseAgendaRowInfo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow

class AgendaDayViewModel(
    val agendaProvider: AgendaProvider,
    val firstPage: Map<String, Any>,
    val isInOfflineMode: Boolean,
) : ViewModel() {
    /**
     * Uses the first page's "limit" entry only when it is an Int; a missing or non-Int value gives
     * 50.
     */
    val pageSize =
        firstPage["limit"] as? Int
            ?: 50
    /**
     * With 50, the config is page size 50, prefetch distance 12 (integer division), placeholders
     * off and initial load 50; cachedIn keeps loaded pages in viewModelScope so later collectors
     * reuse them.
     */
    val flow: Flow<PagingData<BaseAgendaRowInfo>> =
        Pager<Map<String, Any>, BaseAgendaRowInfo>(
            PagingConfig(
                pageSize,
                (pageSize / 4),
                false,
                pageSize,
            ),
        ) { SessionsPagingSource(agendaProvider, firstPage, isInOfflineMode) }.flow
            .cachedIn(viewModelScope)

    /**
     * Ignores modelClass and always builds an AgendaDayViewModel from the stored values.
     */
    class Factory(
        private val agendaProvider: AgendaProvider,
        private val firstPage: Map<String, Any>,
        private val isInOfflineMode: Boolean,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AgendaDayViewModel(
                this.agendaProvider,
                this.firstPage,
                isInOfflineMode,
            ) as T
    }
}
