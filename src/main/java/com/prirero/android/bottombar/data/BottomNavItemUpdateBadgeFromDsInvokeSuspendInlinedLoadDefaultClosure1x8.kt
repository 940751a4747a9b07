package com.prirero.android.bottombar.data

import com.prirero.android.models.ds.SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x2
import com.prirero.android.models.ds.SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x3
import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take

/**
 * When the request fails, emits the badge from the locally stored response for the endpoint.
 */
class BottomNavItemUpdateBadgeFromDsInvokeSuspendInlinedLoadDefaultClosure1x8(
    private val mapper: SpanEventMapper,
    private val endpoint: String,
) : suspend (FlowCollector<Badge?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Badge?>, error: Throwable) {
        // The event is a lateinit property; an empty id is used while it is not set
        val eid = try {
            mapper.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val typeRef = BottomNavItemUpdateBadgeFromDsInvokeSuspendInlinedLoadDefaultClosure1x11x1()
        // Only the first stored response is taken, so repeats of an unchanged value add nothing
        // and the flow stops after one badge.
        val cached = mapper.db.appDao().observeResponse(endpoint, 0, eid).distinctUntilChanged().take(1)
        // Stored bodies pass through the write collector, which drops missing ones, then the read
        // collector, which parses them into badges.
        val badges = SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x3(
            SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x2(cached),
            typeRef,
        ).flowOn(mapper.dispatcher)
        // Emits null when nothing is stored for this endpoint and event, instead of rethrowing the
        // error.
        collector.emit(badges.firstOrNull())
    }
}
