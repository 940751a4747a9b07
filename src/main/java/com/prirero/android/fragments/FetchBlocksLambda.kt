package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import o.SpanEventMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

/**
 * Suspend lambda to fetch the specified data, decide on deserialization and emit a resulting [Flow].
 *
 * @param streamed if `true` and the request succeeds, emit every change of the stored entry as a [Flow].
 *        Otherwise read the stored entry once and emit it.
 */
class FetchBlocksLambda(
    private val streamed: Boolean,
    private val mapper: SpanEventMapper,
    private val url: String,
    private val headers: Map<String, String>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>,
    private val params : Map<String, String>,
) : suspend (FlowCollector<List<BlockInfo<*, *>>>) -> Unit {
   override suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // POST the request; if this fails, the result is null and the stored entry is read once
        val message = runCatching {
            // Any exception, including a failed network call, is swallowed here and turns into the
            // single cached read below.
            mapper.fetchText("POST", url, headers, params, streamed)
        }.getOrNull()

        // An empty key is used when there is no event, so lookups then match only entries stored
        // under that same empty key.
        val appEIDPID = mapper.event?.appEIDPID ?: ""

        // Streaming needs a successful request; otherwise the stored entry is read once, and
        // nothing is emitted if no entry exists.
        if (streamed && message != null) {
            // observe the stored entry for this request
            mapper.db
                    .appDao()
                    .observeResponse(url, headers.hashCode(), appEIDPID)
                    .distinctUntilChanged() // keep only changes
                    .let(::StringBodyFlow) // extract the String body from the entry
                    .let {
                        // This branch parses with its own token rather than the passed reference,
                        // so a different reference affects only the single-read branch.
                        JsonReadingFlow2(it,
                            BlockInfoListTypeToken3() )
                    } // pass through JSON reading
                    .flowOn(mapper.dispatcher) // run the upstream stages on the loader's dispatcher
                    .let { collector.emitAll(it) } // forward all values to the collector
        } else {
            // read the stored entry once
            mapper.db
                .appDao()
                .getResponse(url, headers.hashCode(), appEIDPID)
                ?.run {
                    // The parse runs on the caller's context, not the loader's dispatcher, and a
                    // malformed body throws to the caller.
                    val readValue : List<BlockInfo<*, *>> = SpanEventMapper.objectMapper.readValue(responseJson, reference)
                    collector.emit(readValue)
                }
        }
    }
}
