package com.prirero.android.fragments

import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.SpanEventMapper

/**
 * Parses the first document of the query into a list and emits it to the collector.
 */
class SessionsNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x8(
    private val repository: SpanEventMapper,
    private val token: String
) : suspend (FlowCollector<List<Map<String, Any>>?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<Map<String, Any>>?>, value: Any?) {
        // The event is set late; until then the query uses an empty id.
        val event: PrireRoEvent? = try {
            repository.event
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        // Without an event, the query runs with an empty user id rather than failing.
        val userId = if (event != null) event.appEIDPID else ""
        val reference = SessionsNavListTypeReference()
        // Only the first distinct value is taken below, so distinctUntilChanged matters only
        // before that first emission.
        val flow = repository.db.appDao().observeResponse(token, 0, userId)
            .distinctUntilChanged()
        // firstOrNull yields null when the query completes without any non-null json; that null is
        // still emitted.
        val result = SessionsNavJsonFlow(SessionsNavStringFlow(flow), reference)
            .flowOn(repository.dispatcher)
            .firstOrNull()
        collector.emit(result)
    }
}
