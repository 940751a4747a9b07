package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import o.AppLogger

/**
 * Reports an error raised while loading the slider blocks.
 */
internal class SliderBlockCreatorSetupBlockViewClosure1x1 :
    suspend (FlowCollector<List<BlockInfo<*, *>>>, Throwable) -> Unit {
    /**
     * Collects nothing, so the flow completes without further values after the error is reported.
     */
    override suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>>, e: Throwable) {
        AppLogger.error(e)
    }
}
