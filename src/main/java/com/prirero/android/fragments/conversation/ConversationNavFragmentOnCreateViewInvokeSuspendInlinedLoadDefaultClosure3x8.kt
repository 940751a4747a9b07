package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.SpanEventMapper

/**
 * Emits the first mapped result for the conversation, or null when there is none.
 */
class ConversationNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x8(
    private val role: SpanEventMapper,
    private val conversationId: String,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // Without a current event the lookup uses an empty id.
        val event = role.event
        val eventId = if (event != null) event.appEIDPID else ""
        // A fresh reference is built on each invocation and passed down to the mapping collector.
        val reference = MapListTypeReference()
        // firstOrNull stops collecting after the first mapped list, so later upstream changes are
        // never delivered; null means the upstream completed without one. flowOn moves the
        // upstream work onto the repository's context, while the emit happens in the caller's
        // context.
        collector.emit(
            ConversationNavMappedFlow(
                flow = ConversationNavStringFlow(
                    flow = role
                        .db
                        .appDao()
                        .observeResponse(conversationId, 0, eventId)
                        .distinctUntilChanged()
                ),
                reference = reference
            ).flowOn(role.dispatcher).firstOrNull()
        )
    }
}
