/*
 * Adapts a flow of JSON strings into a flow of NoteDocument: collecting it collects the source
 * through a NoteDecodingCollector, so nothing is read or decoded until collection starts.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NoteDecodingFlow(
    private val source: @JvmSuppressWildcards Flow<String>,
    private val reference: TypeReference<NoteDocument>,
) : Flow<NoteDocument> {
    override suspend fun collect(collector: FlowCollector<NoteDocument>) {
        source.collect(NoteDecodingCollector(collector, reference))
    }
}
