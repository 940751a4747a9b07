package com.prirero.android.fragments.paginatedlist

import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

import androidx.paging.CombinedLoadStates

class LoadStateMapper<T>(
    private val collector: FlowCollector<LoadState>
) : FlowCollector<T> {
    // Forwards only the load state held by each emitted item.
    override suspend fun emit(value: T) {
        // Unchecked cast: any item of another type throws ClassCastException here and ends the
        // collection.
        collector.emit((value as CombinedLoadStates).refresh)
    }
}
