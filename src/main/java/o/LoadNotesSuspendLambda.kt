/*
 * Loads the cached notes document for one screen. It observes the DAO's stored response, keeps
 * only the response JSON, parses it into a NoteDocument on the mapper's dispatcher and emits the
 * first result.
 */
package o

import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class LoadNotesSuspendLambda(
    private val mapper: SpanEventMapper,
    private val screenId: String
) : suspend (FlowCollector<NoteDocument?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<NoteDocument?>, value: Any?) {
        // The event id stays empty while no event has been set
        val event = try {
            mapper.event
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        val eid = if (event != null) event.appEIDPID else ""

        val reference = NoteDocumentTypeReference()

        // firstOrNull takes the first parsed document and cancels the observation. Null is emitted
        // only if the flow ends without a value.
        collector.emit(
            ConvertingFlow(
                MessageExtractingFlow(mapper.db.appDao().observeResponse(screenId, 0, eid).distinctUntilChanged()),
                reference
            ).flowOn(mapper.dispatcher)
                .firstOrNull()
        )
    }
}
