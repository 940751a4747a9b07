/*
 * Handles a tap on one poll answer by editing the shared list of selected ids in place. With
 * single set, the id is toggled. Otherwise the list is cleared so it holds only this id.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package o

import com.prirero.android.ui.livestream.model.PollAnswer

class PollAnswerToggleAction(
    private val single: Boolean,
    private val multiple: Boolean,
    private val selected: MutableList<String>,
    private val poll: PollUiState,
    private val answer: PollAnswer,
) : () -> Unit {
    override fun invoke() {
        if (single) {
            val isSelected = selected.remove(answer.id)
            // With answerLimit 2, multiple false and [a, b] selected, tapping c adds nothing, and
            // tapping a only removes it.
            if (!isSelected && (multiple || selected.size < poll.answerLimit)) {
                selected.add(answer.id)
            }
        } else {
            selected.clear()
            selected.add(answer.id)
        }
    }
}
