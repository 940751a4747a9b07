/*
 * A suspend block that sends a GET to url with the given headers through the mapper and discards
 * the returned text.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class LoadRequestSuspendLambda(
    private val mapper: SpanEventMapper,
    private val url: String,
    private val headers: Map<String, String>,
    private val unwrap: Boolean
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Failures are only reported, nothing is emitted
        try {
            // unwrap is passed as echoTimestamp, and the collector is never used.
            mapper.fetchText("GET", url, headers = headers, echoTimestamp = unwrap)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }
}
