/*
 * An immutable value holding a question list, an optional highlighted question, a flag and two
 * strings.
 */
package o

import com.prirero.android.ui.livestream.model.Question

data class QnaUiState(
    val anonymousAllowed: Boolean,
    val highlightedQuestion: Question?,
    val questions: List<Question>,
    val emptyString: String,
    val eventImageUrl: String)
