/*
 * Acts as a handler that takes a collector and a throwable but never reads the throwable. Instead
 * it looks up the cached response for url, decodes it into a block list and emits the first list,
 * or null.
 */
package com.prirero.android.fragments

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.block.BlockInfo
import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class BlocksNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x8(
    private val mapper: SpanEventMapper,
    private val url: String
) : suspend (FlowCollector<List<BlockInfo<*, *>>?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>?>, cause: Throwable) {
        // Without a current event the lookup uses an empty id
        val event: PrireRoEvent? = try {
            mapper.event
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        val appEIDPID = if (event != null) event.appEIDPID else ""
        val reference = BlockInfoListType()
        // distinctUntilChanged drops a response equal to the one just before it, so repeated
        // responses are not decoded again.
        val eventFlow = mapper.db.appDao().observeResponse(url, 0, appEIDPID).distinctUntilChanged()
        val textFlow = InternalLogTextFlow(eventFlow)
        val decodedFlow = DecodedBlockInfoFlow(textFlow, reference)
        val flow = decodedFlow.flowOn(mapper.dispatcher)

        // firstOrNull stops collection after the first decoded list and yields null if the chain
        // completes without producing one.
        collector.emit(flow.firstOrNull())
    }
}
