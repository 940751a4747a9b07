package com.prirero.android.bottombar

import common.SourceData
import kotlinx.coroutines.flow.FlowCollector

class SourceCollector(private val collector: FlowCollector<String>) : FlowCollector<SourceData?> {
    override suspend fun emit(value: SourceData?) {
        // Null values and values without content are dropped, so downstream only ever sees
        // non-null strings.
        value?.responseJson?.let { collector.emit(it) }
    }
}
