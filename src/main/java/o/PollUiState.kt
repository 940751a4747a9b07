/*
 * Immutable snapshot of one poll's display state: question, answers, the user's choices, results
 * and optional countdown and word-cloud substates.
 */
package o

import app.PollCountdownState
import com.prirero.android.ui.livestream.model.PollAnswer
import com.prirero.android.ui.livestream.model.Type

/**
 * As a data class it gets copy(), so a caller can change one field and keep the others.
 */
internal data class PollUiState(
        val id: String?,
        val userAnswers: List<String>,
        val results: Map<String, Float>?,
        val question: String?,
        val answers: List<PollAnswer>,
        val resultsReleased: Boolean,
        val answerLimit: Int,
        val type: Type?,
        val wordCloudState: WordCloudState?,
        val pollCountdownState: PollCountdownState?
)
