package com.prirero.android.modules.feed

import kotlinx.coroutines.flow.FlowCollector
import o.ErrorHandler

suspend fun TopLevelFeedBlockCreator<*, *>.onAddLoadPreviousError(collector: FlowCollector<*>, it: Throwable) {
    ErrorHandler.handle(it)
    loading = false
}
