package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.navdoc.WebViewNavDoc

/**
 * Studio carries playback data such as the url, stream state, start time and cookies. StreamLess
 * keeps only the id, navDoc and the claps, Q&A, interaction and poll panels.
 */
internal sealed interface LiveStreamUiState {
    /**
     * Empty carries no id, so there is nothing to match against a Studio or StreamLess state.
     */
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
}
