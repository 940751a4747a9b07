/*
 * Issues a GET for key with body only for its side effect, and ends the flow without emitting.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import o.AppLogger
import o.SpanEventMapper

class CarouselNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x5(
    private val src: SpanEventMapper,
    private val key: String,
    private val body: Map<String, Any?>,
    private val cache: Boolean,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Nothing is emitted; failures are only reported.
        try {
            // Here cache is passed as echoTimestamp.
            src.fetchText("GET", key, body = body, echoTimestamp = cache)
        } catch (e: Exception) {
            // Catching here keeps a failed request from ending the flow with an error.
            AppLogger.error(e)
        }
    }
}
