/*
 * Posts a Q&A question from the view model. With moderation on, the question is posted directly.
 * Otherwise saveCount and lastSaveTime allow two posts until 60 seconds pass since the last one.
 * Past that limit, a UiMessage with the seconds left is queued.
 */
package o

import app.LiveStreamViewModel
import app.UiMessage
import kotlinx.coroutines.CoroutineScope

class RateLimitedSaveCoroutine(
    private val state: LiveStreamViewModel,
    private val value: String,
    private val committed: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (state.qnaModerationEnabled) {
            state.postQuestion(value, committed)
        } else {
            // At most two saves per minute; beyond that the limit message is shown
            if ((System.currentTimeMillis() - state.lastSaveTime) >= 60000L)
                state.saveCount = 0

            if (state.saveCount < 2 || (System.currentTimeMillis() - state.lastSaveTime) >= 60000L) {
                state.saveCount += 1
                state.lastSaveTime = System.currentTimeMillis()
                state.postQuestion(value, committed, false)
            } else {
                // For example, 45,300 ms since the last save gives (60000 - 45300) / 1000 = 14
                // seconds, truncated, which replaces {0}.
                val millis = (60000L - (System.currentTimeMillis() - state.lastSaveTime)) / 1000L
                val message = state.strings.getString("qna.input.qna_limit").replace("{0}", "$millis")

                state.pendingResources.value = state.pendingResources.value + UiMessage(message)
            }
        }
    }
}
