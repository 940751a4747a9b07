/*
 * Waits a random 0 to maxDelay ms, then fetches the current event's initial state for this
 * session. On success it writes questions, highlighted question, poll and viewer interaction into
 * the state in one update. Any other result leaves the state unchanged.
 */
package o

import app.LiveStreamPresenter
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class InitialStateLoader(
    private val maxDelay: Long,
    private val store: LiveStreamPresenter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The range includes both ends, so maxDelay 500 gives a wait between 0 and 500 ms.
        val delayMsec =
            (0..maxDelay).random()

        delay(delayMsec)

        val result = store.repository.getInitialState(store.config.currentEvent, store.sessionId)

        when(result) {
            is NetworkResult.Success -> {
                val data = result.data
                val questions = data.questions
                // A poll is kept only if its execution and that execution's id are both present. A
                // word cloud execution also subscribes the socket to that id.
                val poll = data.poll?.let { poll ->
                    val execution = poll.pollExecution
                    val id = execution?.id
                    if (execution != null && id != null) {
                        if (execution.type == Type.WORD_CLOUD) {
                            store.socket.subscribeWordCloud(id)
                        }
                        poll
                    } else {
                        null
                    }
                }

                // Only the first highlighted question is taken. A null or empty list gives none.
                val question: Question? = questions?.firstOrNull {
                    it.status == Question.Status.highlighted }

                // Setting hasLoadedInitialState in the same update as the data means no reader
                // sees the flag without it.
                store.state.update {
                    it.copy(
                        questions = questions,
                        highlightedQuestion = question,
                        poll = poll?.let(store::withCountdownOffset),
                        interaction = Interaction(data.viewers),
                        hasLoadedInitialState = true
                    )
                }
            }
            else -> {}
        }
    }
}
