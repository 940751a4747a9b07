package videocall

import o.detectLongTask
import com.opentok.android.Session
import kotlinx.coroutines.CoroutineScope

/**
 * Tears down the current session: detaches listeners, unsubscribes and unpublishes,
 * tells the backend that the call was left or stopped and resets the call state.
 */
class DetectLongTaskClosure2(
    private val task: detectLongTask
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The token is cleared even when there is no session to tear down.
        task.token = null
        val session: Session = task.session ?: return
        task.streamMap.clear()
        task.subscriberStreams.clear()
        // Listeners are detached first so no callbacks arrive during teardown.
        session.setSignalListener(null)
        session.setSessionListener(null)
        task.subscribers.value.forEach { subscriber ->
            subscriber.onPause()
            subscriber.setSubscriberListener(null)

            session.unsubscribe(subscriber)
        }
        // Names are cleared after unsubscribing, while subscriber references are still in use.
        task.subscriberNamesFlow.value.clear()
        task.publisher.value?.apply {
            onPause()
            session.unpublish(this)
        }
        // Notifies the backend only when a conversation id exists.
        if (!task.conversationId.isNullOrEmpty()) {
            val data = mapOf("conversation_id" to (task.conversationId ?: ""))
            // The last participant stops the call, everyone else just leaves it
            val event = if (task.participantsFlow.value.isEmpty()) "chats/stop-video-call"
            else "chats/part-video-call"
            task.appScriptsExecutor.executeAppScript(event, data)
        }
        // Ids and session are reset only after the backend event, which needs the conversation id.
        task.sessionId = null
        task.conversationId = null
        session.disconnect()
        task.session = null
        task.participantsFlow.emit(listOf())
        task.statusFlow.emit(null)
    }
}
