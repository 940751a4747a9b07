package com.prirero.android.models.block

import o.ErrorReporter
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reports an error raised while loading the slider blocks.
 */
internal class SliderBlockCreatorSetupBlockViewClosure1x1 :
    suspend (FlowCollector<List<BlockInfo<*, *>>>, Throwable) -> Unit {
    /**
     * Collects nothing, so the flow completes without further values after the error is reported.
     */
    override suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>>, e: Throwable) {
        ErrorReporter.report(e)
    }
}
