/*
 * Decodes each incoming JSON string into a NoteDocument via the shared ApiClient mapper and
 * forwards it downstream; a parse failure throws out of emit.
 */
package o

import app.ApiClient
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

import kotlinx.coroutines.flow.FlowCollector

internal class NoteDecodingCollector(
    private val collector: FlowCollector<NoteDocument>,
    private val reference: TypeReference<NoteDocument>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val note = ApiClient.jsonMapper().readValue(value, reference)
        collector.emit(note)
    }
}
