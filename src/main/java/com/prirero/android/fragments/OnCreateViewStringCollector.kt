package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import shared.StoredDocument

class OnCreateViewStringCollector(private val collector: FlowCollector<String>) : FlowCollector<StoredDocument?> {
    override suspend fun emit(value: StoredDocument?) {
        val content = value?.content
        content?.let { collector.emit(it) }
    }
}
