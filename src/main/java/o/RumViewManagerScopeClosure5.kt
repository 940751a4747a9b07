/*
 * Sends a GET through the mapper only for its side effects and never emits anything; any Exception
 * is passed to AppLogger.report and does not reach the flow.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class RumViewManagerScopeClosure5(
    private val mapper: SpanEventMapper,
    private val url: String,
    private val headers: Map<String, Any?>,
    private val cached: Boolean,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        try {
            mapper.fetchText("GET", url, headers = headers, echoTimestamp = cached)
        } catch (e: Exception) {
            AppLogger.report(e, null)
        }
    }
}
