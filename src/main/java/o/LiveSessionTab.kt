/*
 * Models the tabs of a live session screen as a closed set of cases. Each case carries its own UI
 * state and passes a title string, a drawable icon and a dot flag to the base class.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package o

import com.infiniti.meetings.R
import com.prirero.android.models.navdoc.WebViewNavDoc

sealed class LiveSessionTab(val title: String, var icon: Int, val showDot: Boolean = false) {

    /**
     * As data classes, equals and hashCode compare only the state property, not title, icon or
     * showDot.
     */
    data class Viewers(val interactionUiState: InteractionsUiState) : LiveSessionTab(
        "viewers.title",
        R.drawable.live_session_viewers
    )
    /**
     * Dot shows when the poll's question is neither null nor empty.
     */
    data class Poll(val poll: PollUiState) : LiveSessionTab(
        "live-stream.polling.title",
        R.drawable.live_session_poll,
        !poll.question.isNullOrEmpty()
    )
    /**
     * Dot shows once a question is highlighted.
     */
    data class QnA(val qna: QnaUiState) : LiveSessionTab(
        "qna.title",
        R.drawable.live_session_qna,
        qna.highlightedQuestion != null
    )
    data class Session(val navDoc: WebViewNavDoc): LiveSessionTab(
        "session_detail.title",
        R.drawable.live_session_details
    )
}
