/*
 * Replaces the recipient adapter's contents with a single external recipient for the suggestion,
 * then refilters and opens the drop-down.
 */
package o

import common.ExternalRecipient
import common.MeetingNavPresenter as ParticipantSearchController
import kotlinx.coroutines.CoroutineScope

/**
 * A lambda for refreshing suggestions in a [ParticipantSearchController].
 */
class SuggestionRefreshLambda(private val source: ParticipantSearchController, private val suggestion: String) : suspend (CoroutineScope) -> Unit {

    companion object {
        @JvmStatic
        fun showDropDown(source: ParticipantSearchController) = source.meetingUi.showDropDown()
    }

    override suspend fun invoke(scope: CoroutineScope) {
        source.recipientAdapter.clear()
        source.recipientAdapter.add(ExternalRecipient(suggestion))
        // The drop-down opens only in the completion callback of filtering with a null constraint,
        // and never if the adapter has no filter.
        source.recipientAdapter.filter?.filter(null) { showDropDown(source) }
    }
}
