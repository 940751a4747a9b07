package o

import kotlinx.coroutines.flow.FlowCollector

class LogMessageCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<internalLog?> {
    override suspend fun emit(value: internalLog?) {
        // Null entries and entries whose write is null are dropped silently, so downstream may
        // receive fewer items.
        val readCopy = value?.write
        if (readCopy != null) {
            collector.emit(readCopy)
        }
    }
}
