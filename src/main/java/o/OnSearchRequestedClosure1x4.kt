package o

import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector

// Replaces the known participants with those of each loaded conversation.
internal class OnSearchRequestedClosure1x4(
    private val controller: ConversationController
) : FlowCollector<MessageNavDoc.ConversationDetails> {

    /**
     * Clearing first means participants missing from the newest details are dropped, not kept.
     */
    override suspend fun emit(value: MessageNavDoc.ConversationDetails) {
        controller.participants.clear()
        value.participants.forEach { controller.participants[it.id] = it }
        // Listeners are told only after the map is fully rebuilt.
        ConversationController.onParticipantsChanged()
        controller.refresh()
    }
}
