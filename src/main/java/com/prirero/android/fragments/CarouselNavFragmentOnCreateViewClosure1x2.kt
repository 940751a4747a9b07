package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import o.ErrorReporter

internal class CarouselNavFragmentOnCreateViewClosure1x2 : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        ErrorReporter.report(error)
    }
}
