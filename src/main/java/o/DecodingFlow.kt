/*
 * Turns a flow of JSON strings into a flow of ConversationDetails by passing each string through
 * DecodingCollector, which parses it with the shared mapper.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DecodingFlow(
    private val flow: Flow<String>,
    private val typeRef: TypeReference<MessageNavDoc.ConversationDetails>
) : Flow<MessageNavDoc.ConversationDetails> {
    override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) =
        flow.collect(DecodingCollector(collector, typeRef))
}
