package o

import com.prirero.android.models.AppScriptInfo
import common.MeetingNavPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

internal class ParticipantSearchLambda(private val searchTerm: String?, private val source: MeetingNavPresenter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null search term is sent to the app script as an empty string, while the original
        // nullable value is what reaches onSearchResults.
        val info = AppScriptInfo("chats/participants_search",
                mapOf("searchTerm" to (searchTerm ?: "")))

        // first result of the app script, converted to a list of participant maps
        val participants = source.executor
                .executeAppScriptFlow<List<Map<String, Any>>>(info)
                .firstOrNull()
        // Only the first emission is used; if the flow completes without emitting, no results are
        // shown.
        if (participants != null) {
            source.onSearchResults(searchTerm, participants)
        }
    }
}
