/*
 * Logs the throwable it is handed through AppLogger and emits nothing to the collector.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import o.AppLogger

internal class SourceLoaderReloadClosure1x1 : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        AppLogger.error(e)
    }
}
