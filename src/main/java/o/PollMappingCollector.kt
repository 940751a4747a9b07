/*
 * Maps each repository update into a LiveStreamUiState for a downstream collector. It first
 * appends marker actions and copies stream settings onto the controller. It then builds the item
 * from the update with room, user, event and span context, stores it and forwards it.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import kotlinx.coroutines.flow.FlowCollector

class PollMappingCollector(
    private val collector: FlowCollector<LiveStreamUiState>,
    private val state: LiveStreamController,
    private val attributes: SpanContextProvider,
): FlowCollector<LiveStreamRepositoryObject> {
    override suspend fun emit(value: LiveStreamRepositoryObject) {
        // isNullOrEmpty treats a missing poll, a missing execution, a null id or an empty id alike
        // as no active poll.
        if (value.poll?.pollExecution?.id.isNullOrEmpty()) {
            state.setActions(state.actions.items() + NoActivePollAction)
        }
        if (value.highlightedQuestion == null) {
            state.setActions(state.actions.items() + NoHighlightedQuestionAction)
        }
        if (value.hardRelease) {
            state.setActions(state.actions.items() + HardReleaseAction)
        }

        // A missing stream turns moderation off rather than keeping the previous value.
        state.qnaModerationEnabled = value.stream?.qnaModerationEnabled ?: false
        state.liveCaptionsLabels = value.stream?.liveCaptionsLabels

        val item = buildPendingAction(
            value,
            state.roomId(),
            state.userId(),
            state.eventId(),
            attributes.spanContext(),
        )

        state.setStateItem(item)
        collector.emit(item)
    }

}
