package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import shared.StoredDocument

class CarouselNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x11x1(
    private val source: Flow<StoredDocument?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) = source.collect(OnCreateViewStringCollector(collector))
}
