package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Exposes only the non-null bodies of cached responses, skipping missing rows or empty ones.
 */
internal class ResponseBodyFlow(
    private val source: @JvmSuppressWildcards Flow<CachedResponse?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ResponseBodyCollector(collector))
    }
}
