package o

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.opentok.android.Stream
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import app.EventHolder
import common.CallSession
import common.EventRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The participants of the running video call (its participants sheet's view model): the list, and a participant's
 * profile, message and add-to-contacts actions. Dependencies default to ServiceLocator instances; the constructor
 * parameters let callers supply their own.
 */
class ConversationDetailsViewModel(
        private val mapper: EventRepository = ServiceLocator.eventRepository(),
        val appScriptsExecutor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor(),
        task: detectLongTask = CallSession.currentTask(),
        val scope: CoroutineScope = ServiceLocator.applicationScope,
        val translator: Localizer = ServiceLocator.defaultAction(),
        val eventService: SpanEventMapper = ServiceLocator.spanEventMapper()
) : BaseViewModel() {

    /**
     * Resolved once at construction, so the label keeps the locale in effect when the model was
     * created.
     */
    private val youLabel: String = translator.localize("conversation_nav.details.you")

    val eventHolder: EventHolder = EventHolder.getInstance()

    // Fired before another screen opens over the call: the call goes on in picture-in-picture
    val enterPictureInPictureEvent = SingleShotEvent<Unit>()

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

    fun addToContacts(id: String) {
        scope.launch {
            sendRequest(id)
        }
    }


    fun openProfile(id: String) {
        scope.launch {
            // The event is fired before the half-second delay, so observers react before the
            // document script runs.
            enterPictureInPictureEvent.fire()
            delay(500)
            val openDocument = AppScriptInfo("actions/open-document", mapOf("id" to id))
            openDocument.let { appScriptsExecutor.executeAppScript(it) }
        }
    }

    fun sendMessage(id: String) {
        scope.launch { NavigationCoroutine(this@ConversationDetailsViewModel, id) }
    }

    // The user's own row opens their profile; another's shows its menu
    suspend fun onOwnParticipantClicked(id: String) = openProfile(id)

    suspend fun onParticipantClicked(id: String, name: String, view: View) = ProfileMenuCoroutine(id, this, name, view)

    /**
     * Runs on whatever thread the scope launches on; the script call itself is not awaited here.
     */
    private fun sendRequest(peerUserId: String) {
        val sendRequest = AppScriptInfo("business-cards/send-request", mapOf("peerId" to peerUserId))
        sendRequest.let { appScriptsExecutor.executeAppScript(it) }
    }
}
