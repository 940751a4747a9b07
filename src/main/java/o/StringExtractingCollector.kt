package o

import kotlinx.coroutines.flow.FlowCollector

// Forwards the JSON text of each document; null documents or texts are skipped.
class StringExtractingCollector(private val collector: FlowCollector<String>) : FlowCollector<CachedResponse?> {

    /**
     * Skipping nulls keeps the decoder from ever receiving a null string.
     */
    override suspend fun emit(value: CachedResponse?) {
        value?.responseJson?.let { collector.emit(it) }
    }
}
