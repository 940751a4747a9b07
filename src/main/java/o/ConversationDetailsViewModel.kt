package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.opentok.android.Stream
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import common.CallSession
import common.EventRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Dependencies default to ServiceLocator instances; the constructor parameters let callers supply
 * their own.
 */
class ConversationDetailsViewModel(
        private val mapper: EventRepository = ServiceLocator.eventRepository(),
        private val executor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor(),
        task: detectLongTask = CallSession.currentTask(),
        private val scope: CoroutineScope = ServiceLocator.applicationScope,
        private val action: Localizer = ServiceLocator.defaultAction()
) : BaseViewModel() {

    /**
     * Resolved once at construction, so the label keeps the locale in effect when the model was
     * created.
     */
    private val youLabel: String = action.localize("conversation_nav.details.you")

    val gate = SingleShotEvent<Unit>()

    // Screen-share streams are left out; the current user is put first.
    val participants: LiveData<List<Pair<String, String>>> = task.subscribers
            .combine(task.pairs) { subscribers, names ->
                subscribers.filter { it.stream?.streamVideoType != Stream.StreamVideoType.StreamVideoTypeScreen }
                        .mapNotNull { names[it] }.toMutableList()
                        .apply {
                            // Inserted at index 0 after filtering, so the current user is listed
                            // even with no subscribers and is never dropped by the name lookup.
                            add(0, mapper.currentEvent.userId to youLabel)
                        }
            }
            .asLiveData()

    fun runPeerAction(id: String) {
        scope.launch {
            sendRequest(id)
        }
    }


    fun openDocument(id: String) {
        scope.launch {
            // The gate is held before the half-second delay, so observers react before the
            // document script runs.
            gate.fire()
            delay(500)
            val openDocument = AppScriptInfo("actions/open-document", mapOf("id" to id))
            openDocument.let { executor.executeAppScript(it) }
        }
    }

    /**
     * Runs on whatever thread the scope launches on; the script call itself is not awaited here.
     */
    private fun sendRequest(peerUserId: String) {
        val sendRequest = AppScriptInfo("business-cards/send-request", mapOf("peerId" to peerUserId))
        sendRequest.let { executor.executeAppScript(it) }
    }
}
