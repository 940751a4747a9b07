/*
 * A flow collector adapter that forwards each CachedResponse's responseJson string downstream.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class BlockCreatorLoadLazyBlockDataInvokeSuspendInlinedLoadDefaultClosure1x8x2x2<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {

    // Values without a written result are skipped.
    override suspend fun emit(value: T) {
        // A value of another type throws ClassCastException. A null value hits the return, like a
        // null responseJson.
        val log = value as CachedResponse?
        collector.emit(log?.responseJson ?: return)
    }
}
