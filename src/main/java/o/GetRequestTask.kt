/*
 * Sends a GET through the client with params as the body and onlySync as echoTimestamp, and never
 * emits anything to the collector.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class GetRequestTask(
    private val client: SpanEventMapper,
    private val path: String,
    private val params: Map<*, *>,
    private val onlySync: Boolean
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        try {
            client.fetchText("GET", path, body = params, echoTimestamp = onlySync)
        } catch (e: Exception) {
            // Any exception is logged and swallowed, so the flow completes normally.
            AppLogger.error(e)
        }
    }
}
