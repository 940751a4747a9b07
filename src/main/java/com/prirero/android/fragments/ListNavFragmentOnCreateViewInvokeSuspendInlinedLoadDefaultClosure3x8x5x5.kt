/*
 * Forwards the responseJson of each cached response, skipping values where the response or its
 * JSON is null.
 */
package com.prirero.android.fragments

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class ListNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x8x5x5(
    private val collector: FlowCollector<Any?>
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        value?.responseJson?.let { collector.emit(it) }
    }
}
