package o

import kotlinx.coroutines.flow.FlowCollector

internal class ResponseBodyCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<CachedResponse?> {
    /**
     * Null responses and responses without a body are dropped, never forwarded downstream.
     */
    override suspend fun emit(value: CachedResponse?) {
        val body = value?.responseJson
        if (body != null) collector.emit(body)
    }
}
