package o

import com.infiniti.meetings.R
import com.prirero.android.models.navdoc.WebViewNavDoc

/**
 * showDot defaults to false; only Poll and QnA compute it from their data.
 */
sealed class LiveSessionTab(val title: String, var icon: Int, val showDot: Boolean = false) {

    data class Viewers(val interactionUiState: ViewersState) : LiveSessionTab(
        "viewers.title",
        R.drawable.live_session_viewers
    )
    /**
     * Dot shows when the poll text is neither null nor empty.
     */
    data class Poll(val poll: PollData) : LiveSessionTab(
        "live-stream.polling.title",
        R.drawable.live_session_poll,
        !poll.text.isNullOrEmpty()
    )
    /**
     * Dot shows once a response exists.
     */
    data class QnA(val qna: QnaData) : LiveSessionTab(
        "qna.title",
        R.drawable.live_session_qna,
        qna.response != null
    )
    data class Session(val navDoc: WebViewNavDoc): LiveSessionTab(
        "session_detail.title",
        R.drawable.live_session_details
    )
}
