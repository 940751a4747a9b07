package com.prirero.android.fragments.paginatedlist

import androidx.paging.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import o.`AndroidPopup_androidKt$SimpleStack$1$measure$3`

/**
 * Each source item maps to exactly one LoadState, with order and count unchanged.
 */
class LoadStateFlow(private val source: Flow<`AndroidPopup_androidKt$SimpleStack$1$measure$3`>) : Flow<LoadState> {
    override suspend fun collect(collector: FlowCollector<LoadState>) {
        source.collect(LoadStateMapper(collector))
    }
}
