/*
 * Decodes each JSON string into a NoteDocument through the shared ApiClient mapper and emits it to
 * the wrapped collector; parse errors throw from emit.
 */
package o

import app.ApiClient
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

import kotlinx.coroutines.flow.FlowCollector

internal class StringDecodingCollector(
    private val collector: FlowCollector<NoteDocument>,
    private val reference: TypeReference<NoteDocument>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val note = ApiClient.jsonMapper().readValue(value, reference)
        collector.emit(note)
    }
}
