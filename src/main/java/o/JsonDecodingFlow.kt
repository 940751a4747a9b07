/*
 * Wraps a flow of strings so that a collector receives each JSON string decoded into a map, with
 * decoding done anew on every collect.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class JsonDecodingFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference< Map<String, Any?> >
) : Flow< Map<String, Any?> > {
    override suspend fun collect(collector: FlowCollector< Map<String, Any?> >) {
        flow.collect(JsonDecodingCollector(collector, reference))
    }
}
