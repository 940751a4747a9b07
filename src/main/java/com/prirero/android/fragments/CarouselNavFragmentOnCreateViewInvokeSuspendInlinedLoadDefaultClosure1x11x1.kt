/*
 * Turns a flow of nullable cached responses into a flow of their JSON strings, skipping nulls
 * through OnCreateViewStringCollector.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class CarouselNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x11x1(
    private val source: Flow<CachedResponse?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) = source.collect(OnCreateViewStringCollector(collector))
}
