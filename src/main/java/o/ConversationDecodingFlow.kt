/*
 * Presents a flow of JSON strings as a cold flow of ConversationDetails, decoding each string only
 * while a collector is collecting.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationDecodingFlow(
    private val flow: Flow<String>,
    private val typeRef: TypeReference<MessageNavDoc.ConversationDetails>
) : Flow<MessageNavDoc.ConversationDetails> {
    /**
     * Each collect call re-collects the upstream flow through a new decoding collector.
     */
    override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) =
        flow.collect(ConversationDecodingCollector(collector, typeRef))
}
