/*
 * Passes any error that reaches this flow error handler to AppLogger.error and does not use the
 * collector.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import o.AppLogger

internal class CarouselNavFragmentOnCreateViewClosure1x2 : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        AppLogger.error(error)
    }
}
