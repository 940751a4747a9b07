package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector

import common.TextRecord

class StringFieldCollector(private val collector: FlowCollector<String>) : FlowCollector<TextRecord?> {
    override suspend fun emit(value: TextRecord?) {
        val tabTraversalKey: String? = value
            ?.responseJson
        if (tabTraversalKey != null) {
            collector.emit(tabTraversalKey)
        }
    }
}
