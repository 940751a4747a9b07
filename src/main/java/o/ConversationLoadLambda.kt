/*
 * Suspend step that reads the stored response for a query, decodes it into conversation details
 * and emits either the first decoded value or null. The database flow is deduplicated, reduced to
 * its body and decoded before one value is taken.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.FlowCollector

class ConversationLoadLambda(
    private val mapper: SpanEventMapper,
    private val query: String
) : suspend (FlowCollector<MessageNavDoc.ConversationDetails?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<MessageNavDoc.ConversationDetails?>, value: Any?) {
        // event is lateinit; while it is unset the app id stays empty
        val eidpid = try {
            mapper.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val reference: TypeReference<MessageNavDoc.ConversationDetails> =
            ConversationDetailsTypeRef()
        // The upstream stages, from the database query through decoding, run on mapper.dispatcher
        // because of flowOn, and an empty app id is still passed to the query.
        val dataFlow = mapper.db.appDao().observeResponse(query, 0, eidpid)
            .distinctUntilChanged()
            .let { ResponseBodyFlow(it) }
            .let { ConversationDecodingFlow(it, reference) }
            .flowOn(mapper.dispatcher)
        // Collection stops after the first decoded value, and null is returned when the flow
        // completes without emitting.
        val details = dataFlow.firstOrNull()
        collector.emit(details)
    }
}
