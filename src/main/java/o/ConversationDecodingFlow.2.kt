package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts a flow of JSON strings into conversation details, decoding lazily on each collection with
 * the given type reference.
 */
class ConversationDecodingFlow(
    private val flow: Flow<String>,
    private val typeReference: TypeReference<MessageNavDoc.ConversationDetails>
) : Flow<MessageNavDoc.ConversationDetails> {
    override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
        flow.collect(ConversationDecodingCollector(collector, typeReference))
    }
}
