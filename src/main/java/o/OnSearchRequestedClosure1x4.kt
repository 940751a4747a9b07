/*
 * Applies each decoded ConversationDetails to the controller: rebuilds its participants map keyed
 * by id, then calls bind.
 */
package o

import app.ConversationDetailsController
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector

// Replaces the known participants with those of each loaded conversation.
internal class OnSearchRequestedClosure1x4(
    private val controller: ConversationDetailsController
) : FlowCollector<MessageNavDoc.ConversationDetails> {

    override suspend fun emit(value: MessageNavDoc.ConversationDetails) {
        // Clearing first drops participants missing from the new conversation.
        controller.participants.clear()
        // With a duplicate id, the last participant listed wins.
        value.participants.forEach { controller.participants[it.id] = it }
        ConversationDetailsController.noOp()
        controller.bind()
    }
}
