/*
 * Turns a flow of combined paging load states into a flow of refresh load states by wrapping each
 * collector in LoadStateMapper.
 */
package com.prirero.android.fragments.paginatedlist

import androidx.paging.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import androidx.paging.CombinedLoadStates

class LoadStateFlow(private val source: Flow<CombinedLoadStates>) : Flow<LoadState> {
    override suspend fun collect(collector: FlowCollector<LoadState>) {
        source.collect(LoadStateMapper(collector))
    }
}
