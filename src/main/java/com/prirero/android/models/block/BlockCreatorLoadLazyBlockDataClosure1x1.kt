/*
 * Error handler shaped like a Flow.catch block: it passes each thrown exception to ErrorHandler
 * and emits nothing.
 */
package com.prirero.android.models.block

import common.ErrorHandler
import kotlinx.coroutines.flow.FlowCollector

internal class BlockCreatorLoadLazyBlockDataClosure1x1 : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, e: Throwable) {
        ErrorHandler.handle(e)
    }
}
