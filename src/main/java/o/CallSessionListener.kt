/*
 * Reacts to OpenTok session events for a call held by a detectLongTask. On connect it hands off to
 * a coroutine. Stream arrivals and drops go to the task on its scope, and other events are only
 * logged. startOrJoinCall checks the event's is_live flag over the network and then runs either a
 * join or a start app script for the current conversation. All of this reads state that lives on
 * the task: its conversation and session ids, its event, its participants flow and its script
 * executor.
 */
package o

import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import com.opentok.android.OpentokError
import com.opentok.android.Session
import com.opentok.android.Stream
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult
import kotlin.math.sign
import kotlinx.coroutines.launch

@Suppress("detekt:all")
internal class CallSessionListener(private val task: detectLongTask) : Session.SessionListener {

    override fun onConnected(session: Session) {
        // The launched block receives the session, the task and this listener.
        task.scope.launch(block = DetectLongTaskAudioAttributesImplApi21ParcelizerClosure(session, task, this))
    }

    internal suspend fun startOrJoinCall() {
        // Returns before any request when the conversation id is null or empty, or when no event
        // is loaded.
        val conversationId = task.conversationId?.takeIf { it.isNotEmpty() } ?: return
        val liveEvent = task.eventApi.event ?: return
        val nodeUrl = liveEvent.nodeUrl
        val eid = liveEvent.eid
        val currentConversationId = task.conversationId
        // The request path is built by a helper that is loaded reflectively.
        val url = try {
            (ClassResolver.resolve(
                ViewConfiguration.getWindowTouchSlop() shr 8,
                (View.combineMeasuredStates(0, 0) + 31499).toChar(),
                33 - SystemClock.elapsedRealtimeNanos().sign,
            ) as Class<*>)
                .getMethod("read", String::class.java, String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid, currentConversationId) as String
        } catch (e: Throwable) {
            // Reflection wraps failures of the invoked method in an InvocationTargetException, so
            // rethrowing its cause surfaces the helper's own exception.
            throw e.cause ?: e
        }
        val sessionId = task.sessionId

        val result = task.eventApi.fetch(url)
        var isLive = false
        if (result is NetworkResult.Success<*>) {
            // A failed result, a missing key or a non-Boolean value all leave isLive false, which
            // selects the start path.
            isLive = (result.data as Map<*, *>)["is_live"] as? Boolean ?: false
        }
        val participants = task.participantsFlow.value
        // Joins only when participants are already listed and the call is live. For example, two
        // participants with is_live false still start a new call.
        val appScript = if (participants.isNotEmpty() && isLive) {
            val mapOf = mapOf<String, Any>("conversation_id" to conversationId)
            AppScriptInfo("chats/join-video-call", mapOf)
        } else {
            val mapOf = mapOf<String, Any>(
                "conversation_id" to conversationId,
                "session_id" to (sessionId ?: ""),
            )
            AppScriptInfo("chats/start-video-call", mapOf)
        }

        task.appScriptsExecutor.executeAppScript(appScript)
    }

    override fun onDisconnected(session: Session) {
        AppLogger.log("onDisconnected: ${session.sessionId}")
    }

    override fun onStreamReceived(session: Session, stream: Stream) {
        AppLogger.log(
            "onStreamReceived: session - ${session.sessionId}, stream - ${stream.streamId}:${stream.streamVideoType}",
        )

        // The handler runs as work launched on the task's scope, so the SDK callback returns
        // without waiting for it.
        task.scope.launch {
            task.handleStreamReceived(
                stream = stream,
                session = session,
            )
        }
    }

    override fun onStreamDropped(session: Session, stream: Stream) {
        AppLogger.log("onStreamDropped: session - ${session.sessionId}, stream - ${stream.streamId}")

        task.scope.launch {
            task.handleStreamDropped(stream, session)
        }
    }

    override fun onError(session: Session?, error: OpentokError) {
        AppLogger.log("onError: $error")
    }
}
