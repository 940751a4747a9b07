/*
 * Reads the stored response for this path from the app database and parses its JSON into bottom
 * navigation items. It then emits the first result, or null. TextFlow pulls out the text,
 * ParsingFlow decodes it, and flowOn runs that work on the service dispatcher.
 */
package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem
import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take

/**
 * Emits the first locally stored copy of the source, parsed into bottom navigation items.
 */
class BottomNavigationViewModelFetchSourceInvokeSuspendInlinedLoadDefaultClosure1x8(
    private val service: SpanEventMapper,
    private val path: String,
) : suspend (FlowCollector<List<BottomNavItem>?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<BottomNavItem>?>, input: Any?) {
        val event = service.event
        val appId = if (event != null) event.appEIDPID else ""
        val typeRef = BottomNavItemsTypeRef()
        // take(1) keeps only the first row observed, so the observing query ends instead of
        // staying open.
        val dataSource = service
            .db
            .appDao()
            .observeResponse(path, 0, appId)
            .distinctUntilChanged()
            .take(1)

        // TextCollector drops null rows and rows without JSON, so firstOrNull then yields null,
        // and that null is still emitted.
        ParsingFlow(TextFlow(dataSource), typeRef)
            .flowOn(service.dispatcher)
            .firstOrNull()
            .also { collector.emit(it) }
    }
}
