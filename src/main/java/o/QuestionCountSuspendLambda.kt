/*
 * Suspend block that hands the submitter and the question list's size, read at the moment it runs,
 * to QuestionSubmitter.submit.
 */
package o

import com.prirero.android.ui.livestream.model.Question
import kotlinx.coroutines.CoroutineScope

class QuestionCountSuspendLambda internal constructor(
    private val submitter: QuestionSubmitter,
    private val questions: List<Question>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        QuestionSubmitter.submit(
            submitter,
            questions.size
        )
    }
}
