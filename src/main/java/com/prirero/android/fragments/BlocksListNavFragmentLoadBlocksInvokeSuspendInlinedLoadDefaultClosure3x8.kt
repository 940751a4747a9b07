package com.prirero.android.fragments

import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class BlocksListNavFragmentLoadBlocksInvokeSuspendInlinedLoadDefaultClosure3x8(
    private val ds: SpanEventMapper,
    private val eventId: String
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    /**
     * The cause argument is not used; every failure falls back to stored data the same way.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        // The event is a lateinit property; an empty id is used while it is not set yet
        val initializedEvent = try {
            ds.event
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        // The application id is taken from the event when it is set; otherwise it is empty.
        val event = if (initializedEvent != null) initializedEvent.appEIDPID else ""

        val r = BlockInfoListType()

        // Emits the first locally stored block list for this request
        ds.db.appDao().observeResponse(eventId, 0, event)
            .distinctUntilChanged()
            .let { BlockIdFlow(it) }
            .let { BlocksDecodeFlow(it, r) }
            .flowOn(ds.dispatcher)
            .firstOrNull()
            .let { collector.emit(it) }
    }
}
