/*
 * Suspend block that emits one decoded snapshot of the stored response for the path. It observes
 * database rows keyed by the path, 0 and the event id, drops consecutive duplicates, and decodes
 * each value into a list of string-keyed maps.
 */
package com.prirero.android.fragments

import o.SpanEventMapper
import o.ResponseBodyFlow
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class ListNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x8(
    private val mapper: SpanEventMapper,
    private val path: String
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // Without an event set yet, the rows are looked up with an empty id
        val eid = try {
            mapper.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }

        val typeRef =
            ListNavFragmentOnCreateView3InvokeSuspendLoadDefault8Reference()
        // firstOrNull stops observing after the first value, so one list is emitted, or null if
        // the source ends empty. flowOn runs the query and the decoding on the mapper's
        // dispatcher.
        collector.emit(
            ListNavFragmentOnCreateView3InvokeSuspendLoadDefault8Flow(
                    ResponseBodyFlow(
                        mapper.db.appDao().observeResponse(
                            path,
                            0,
                            eid,
                        ).distinctUntilChanged()
                    )
                    ,typeRef
                )
                .flowOn(mapper.dispatcher)
                .firstOrNull()
        )
    }
}
