package common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.EventHolder
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.MessageNavDoc
import o.ServiceLocator
import o.appScriptsExecutor
import java.util.UUID

/**
 * A conversation's messages going out through the nav doc's app scripts: a sent message is shown
 * at once (messageDispatched), the list reloads once the send script has run (incomingMessage).
 */
class ConversationViewModel(
    private val navDoc: MessageNavDoc,
    private val conversationId: String,
    val repository: EventHolder = ServiceLocator.session(),
    private val executor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor()
) : ViewModel() {

    fun interface JoinHandler {
        fun onJoin()
    }

    private val errors = MutableLiveData<Throwable>()
    val messageDispatched = MutableLiveData<Map<String, Any?>>()
    val incomingMessage = MutableLiveData<Unit>()
    val videoCallRequested = MutableLiveData<Unit>()

    val eventId: String
        get() = repository.activeEvent?.eid ?: ""

    val canJoinCalls: Boolean
        get() = navDoc.enableVideoCalls == true

    val joinHandler = JoinHandler { videoCallRequested.value = Unit }

    fun errorEvents(): LiveData<Throwable> = errors

    fun markConversationAsRead() {
        run(navDoc.actions.markMessageAsRead, "messageReadInfo", mapOf("conversation_id" to conversationId))
    }

    fun sendMessage(text: String, participants: Map<String, String>, previousMessageId: String) {
        if (text.isBlank()) {
            return
        }
        val message = mapOf(
            "_id" to UUID.randomUUID().toString(),
            "conversation_id" to conversationId,
            "body" to text,
            "fp_owner" to repository.activeEvent?.pid,
            "timestamp" to TimeProvider.now(),
            "participants" to participants.keys.toList(),
            "parent_mail" to previousMessageId
        )
        messageDispatched.value = message
        run(navDoc.actions.sendButton, "message", message) {
            run(navDoc.actions.onMessageSent, "message", message)
            incomingMessage.postValue(Unit)
        }
    }

    fun onCallEvent(onReload: () -> Unit) {
        onReload()
    }

    private fun run(script: AppScriptInfo?, key: String, value: Any, onSuccess: (() -> Unit)? = null) {
        script ?: return
        val params = script.cloneParams()
        params[key] = value
        script.params = params
        executor.executeAppScript(script, onSuccess) { errors.postValue(it) }
    }

    class Factory(private val navDoc: MessageNavDoc, private val conversationId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ConversationViewModel(navDoc, conversationId) as T
    }
}
