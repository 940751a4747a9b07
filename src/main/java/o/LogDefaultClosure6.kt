/*
 * Suspend block with two paths chosen by refetch. Without refetch it stores the given questions in
 * the presenter state and may publish a highlight change. With refetch it waits a random jitter,
 * reloads the questions for the current event and session, and replaces both the questions and the
 * highlight.
 */
package o

import app.LiveStreamPresenter
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Question
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LogDefaultClosure6(
    private val refetch: Boolean,
    private val waitMillis: Long,
    private val controller: LiveStreamPresenter,
    private val checkHighlight: Boolean,
    private val questions: List<Question>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!refetch) {
            // Read before the update below, so the comparison at the change check still sees the
            // previous highlight.
            val highlightedId = controller.state.value.highlightedQuestion?.id
            controller.state.update { it.copy(questions = questions) }
            // A null stream or useWebSockets being false skips highlight tracking, so only the
            // question list changes.
            if (checkHighlight && controller.state.value.stream?.useWebSockets == true) {
                val highlighted = questions.find { it.status == Question.Status.highlighted }
                // For example, a prior id of 5 and a new highlighted id of 7 gives true, while
                // having no highlighted question gives false.
                val changed = highlighted != null && highlighted.id != highlightedId
                // Launched so that this block does not wait on emit, while the state update still
                // runs before the event is emitted.
                controller.scope.launch {
                    controller.state.update { it.copy(highlightedQuestion = highlighted) }
                    controller.questionEvents.emit(changed)
                }
            }
        } else {
            // Random jitter before fetching the question list
            val jitterMs = (0..waitMillis).random()
            // The range includes both ends, so a waitMillis of 2000 waits between 0 and 2000 ms.
            delay(jitterMs)
            val event = controller.config.currentEvent
            val streamId = controller.sessionId
            val repo = controller.repository
            val response = repo.loadQuestions(event, streamId)
            // Any result other than success is ignored, and the previous questions and highlight
            // stay in place.
            if (response is NetworkResult.Success) {
                val updatedQuestions = response.data
                val highlighted = updatedQuestions.find { it.status == Question.Status.highlighted }
                controller.state.update {
                    it.copy(questions = updatedQuestions, highlightedQuestion = highlighted)
                }
            }
        }
    }
}
