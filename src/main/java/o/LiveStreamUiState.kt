/*
 * Builds the screen state for a live stream from one repository snapshot. The companion's `of`
 * reads the snapshot's stream, Q&A, interaction and poll parts, builds the nested Q&A,
 * interactions and poll states, and then picks one of the three cases of the sealed interface.
 * Each call makes a fresh state, so the poll countdown start comes from the system clock at the
 * moment of that call.
 */
package o

import app.EventHolder
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.livestream.model.Participant
import com.prirero.android.ui.livestream.model.Type
import com.prirero.android.ui.livestream.model.WordCloudEntry

internal sealed interface LiveStreamUiState {
    object Empty : LiveStreamUiState
    data class Studio(
        val id: String,
        val url: String,
        val isPlayable: Boolean,
        val claps: Boolean,
        val navDoc: WebViewNavDoc?,
        val streamState: LiveStream.State,
        val preOrPostLive: Boolean,
        val startTime: Long,
        val qnaUiState: QnaUiState?,
        val interactionsUiState: InteractionsUiState?,
        val pollUiState: PollUiState?,
        val cookies: Map<String, String>?,
        val shouldShowUserInitials: Boolean,
        val hasLoadedInitialState: Boolean,
        val hasContent: Boolean,
        val isThirdParty: Boolean,
    ) : LiveStreamUiState

    data class StreamLess(
        val id: String,
        val claps: Boolean,
        val navDoc: WebViewNavDoc?,
        val qnaUiState: QnaUiState?,
        val interactionsUiState: InteractionsUiState?,
        val pollUiState: PollUiState?,
        val shouldShowUserInitials: Boolean,
        val hasLoadedInitialState: Boolean,
    ) : LiveStreamUiState

    companion object {
        /**
         * The state shown for a snapshot of the watched stream: Empty until the stream has loaded,
         * StreamLess for a stream without video, Studio otherwise. Q&A and polls show only where
         * the stream enables them; poll results show once released, as shares of all votes.
         */
        fun of(
            value: LiveStreamRepositoryObject,
            events: EventHolder,
            navDoc: WebViewNavDoc?,
            sessionKey: String,
            emptyQnaText: String,
            scripts: AppScriptsExecutor,
        ): LiveStreamUiState {
            // A null stream returns Empty before any other part of the snapshot is read.
            val stream = value.stream ?: return Empty
            // The last Q&A argument is always passed as an empty string here.
            val qna = if (stream.qna) {
                QnaUiState(stream.anonymousEnabled, value.highlightedQuestion, value.questions.orEmpty(), emptyQnaText, "")
            } else null
            // This is null when the snapshot has no interaction data; viewers stay empty unless
            // whoIsWatching is set, and missing claps count as 0.
            val interactions = value.interaction?.let {
                InteractionsUiState(
                    if (stream.whoIsWatching) it.viewers?.participants.orEmpty() else emptyList(),
                    it.reactions?.claps ?: 0
                )
            }
            // This is null when there is no poll or stream.poll is off; a countdown duration is
            // multiplied by 1000 and starts at the current time, e.g. 30 becomes 30000.
            val poll = value.poll?.takeIf { stream.poll }?.let { poll ->
                val execution = poll.pollExecution
                // For results {a=3, b=1} the total is 4, so the shares are 0.75 and 0.25; with a
                // total of 0 every share is 0 instead of a division by zero.
                val total = poll.results?.values?.sum() ?: 0
                // A null execution or a null showResults counts as not released.
                val released = execution?.showResults == true
                PollUiState(
                    execution?.id,
                    poll.userAnswers,
                    poll.results?.takeIf { released }?.mapValues { if (total == 0) 0f else it.value.toFloat() / total },
                    execution?.question,
                    execution?.answers.orEmpty(),
                    released,
                    execution?.maxAnswers ?: 1,
                    execution?.type,
                    if (execution?.type == Type.WORD_CLOUD) {
                        // Word cloud entries keep the raw counts rather than shares, and they are
                        // built even before the results are released.
                        WordCloudState(false, 0, poll.results.orEmpty().map { WordCloudEntry(it.key, it.value.toDouble()) }, value.wordCloudColors)
                    } else null,
                    execution?.countdownDuration?.let { app.PollCountdownState(System.currentTimeMillis(), it * 1000) }
                )
            }
            // Both non-empty cases take the same initials flag from the event holder.
            val initials = events.isEventInitialized
            return if (stream.streamLess) {
                StreamLess(stream.id, stream.clapping, navDoc, qna, interactions, poll, initials, value.hasLoadedInitialState)
            } else {
                // A null or empty URL gives an empty URL and makes isPlayable and hasContent
                // false; preOrPostLive is true in every state except LIVE; a missing start time
                // becomes 0, otherwise it is multiplied by 1000.
                Studio(
                    stream.id, stream.url.orEmpty(), !stream.url.isNullOrEmpty(), stream.clapping, navDoc, stream.state,
                    stream.state != LiveStream.State.LIVE, (stream.startTime ?: 0L) * 1000L, qna, interactions, poll,
                    stream.cookies, initials, value.hasLoadedInitialState, !stream.url.isNullOrEmpty(), stream.is3rdParty
                )
            }
        }
    }
}

/** Who watches the stream (when the stream shows it) and how many claps it has. */
internal data class InteractionsUiState(val viewers: List<Participant>, val claps: Int)
