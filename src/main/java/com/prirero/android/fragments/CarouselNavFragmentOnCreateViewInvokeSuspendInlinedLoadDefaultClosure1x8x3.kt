/*
 * Turns a flow of possibly null cached responses into a flow of their JSON text, using
 * StringFieldCollector to drop anything without JSON.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import o.CachedResponse
import o.StringFieldCollector

class CarouselNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x8x3(private val flow: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(StringFieldCollector(collector))
    }
}
