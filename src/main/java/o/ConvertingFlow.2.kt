/*
 * Adapts a flow of JSON strings into a flow of NoteDocument values, parsing each string as it is
 * collected.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConvertingFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<NoteDocument>
) : Flow<NoteDocument> {
    override suspend fun collect(collector: FlowCollector<NoteDocument>) {
        // Parsing happens lazily, once per upstream emission.
        flow.collect(ConvertingFlowCollector(collector, reference))
    }
}
