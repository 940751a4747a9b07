/*
 * Reads the lazy list's current layout to decide whether the question list is non-empty and either
 * not yet laid out or scrolled so that its final question is the last visible item.
 */
package o

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState as QuestionSubmitter
import com.prirero.android.ui.livestream.model.Question
import kotlin.jvm.internal.Lambda

class HasMoreQuestionsCheck internal constructor(
    private val submitter: QuestionSubmitter,
    private val questions: List<Question>
) : Lambda<Boolean>(0), Function0<Boolean> {
    override fun invoke(): Boolean {
        val lastQuestion: LazyListItemInfo? = submitter.layoutInfo
            .visibleItemsInfo.lastOrNull()
        // Falls back to -1 when no item is visible, so the second test below cannot pass.
        val lastVisibleItemIndex: Int = lastQuestion?.index ?: -1
        // The && binds before the ||. For example, 10 questions with last visible index 9 give
        // true, while index 0 never counts, even with one question.
        return submitter.layoutInfo
            .visibleItemsInfo.isEmpty() && questions.isEmpty()
            .not() || (questions.isEmpty()
            .not() && lastVisibleItemIndex > 0 && lastVisibleItemIndex + 1 == questions.size)
    }
}
