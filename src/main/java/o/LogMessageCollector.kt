package o

import kotlinx.coroutines.flow.FlowCollector

class LogMessageCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        // Null entries and entries whose responseJson is null are dropped silently, so downstream may
        // receive fewer items.
        val readCopy = value?.responseJson
        if (readCopy != null) {
            collector.emit(readCopy)
        }
    }
}
