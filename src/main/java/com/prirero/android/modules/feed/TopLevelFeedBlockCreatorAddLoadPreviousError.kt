/*
 * Logs a load-previous failure and clears loading; the collector receives nothing.
 */
package com.prirero.android.modules.feed

import kotlinx.coroutines.flow.FlowCollector
import o.AppLogger

suspend fun TopLevelFeedBlockCreator<*, *>.onAddLoadPreviousError(collector: FlowCollector<*>, it: Throwable) {
    AppLogger.error(it)
    loading = false
}
