/*
 * Wraps a string flow so each collected element is decoded into a NoteDocument by a
 * StringDecodingCollector; nothing runs until collect is called.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StringDecodingFlow(
    private val source: @JvmSuppressWildcards Flow<String>,
    private val reference: TypeReference<NoteDocument>,
) : Flow<NoteDocument> {
    override suspend fun collect(collector: FlowCollector<NoteDocument>) {
        source.collect(StringDecodingCollector(collector, reference))
    }
}
