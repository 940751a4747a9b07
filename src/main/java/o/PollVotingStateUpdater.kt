/*
 * Applies a poll update to the state. A closed poll that hides results is removed. Otherwise the
 * poll, possibly null, is stored with the best known answers and a countdown offset, and
 * votingClosed is emitted.
 */
package o

import app.LiveStreamPresenter
import com.prirero.android.ui.livestream.model.Poll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class PollVotingStateUpdater(
    private val poll: Poll?,
    private val store: LiveStreamPresenter,
    private val votingClosed: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val pollIsClosed = poll?.pollExecution?.votingClosed == true
        val state = store.state

        if (pollIsClosed && poll.pollExecution.showResults.not()) {
            // If the poll is closed and we do not have to show the results...
            // remove it from the display.
            state.update { it.copy(poll = null) }
            return
        }

        state.update {
            val cachedAnswers = poll?.pollExecution?.id?.let { id -> store.pollAnswers[id] }

            // Cached answers win. Otherwise the current answers are kept when the state holds the
            // same execution id, falling back to the incoming poll's answers. A different id takes
            // only the incoming answers.
            val userAnswers = cachedAnswers ?:
            if (it.poll?.pollExecution?.id == poll?.pollExecution?.id) {
                it.poll?.userAnswers ?: poll?.userAnswers
            } else {
                    poll?.userAnswers
                }

            it.copy(poll = poll?.copy(userAnswers = userAnswers ?: emptyList())?.let(store::withCountdownOffset))
        }

        // Reached only when the poll was not removed above.
        store.pollEvents.emit(votingClosed)
    }
}
