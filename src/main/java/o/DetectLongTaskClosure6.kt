/*
 * Makes sure a video session name exists, then asks the event API for the video session
 * credentials and passes them to onResult as fragment arguments. When no name was given, a first
 * request creates one, and an app script is given that id together with conversationId. A second
 * request with the name then returns the token and the session config. Each request URL comes from
 * a static method found by reflection and called with nodeUrl and eid. On success, task also
 * records the embedded-URL settings, the conversation id and the session name; when a request
 * fails or the config is absent, onResult is not called.
 */
package o

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.videocall.VideoCallFragment
import kotlinx.coroutines.CoroutineScope

class DetectLongTaskClosure6(
    private val task: detectLongTask,
    private val sessionName: String?,
    private val conversationId: String?,
    private val onResult: (Bundle) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val eventTyped = task.eventApi.event
        var sessionNameVar = sessionName

        // A null or empty name leads to creating a new session first.
        if (sessionNameVar.isNullOrEmpty()) {
            val nodeUrl = eventTyped.nodeUrl
            val eventId = eventTyped.eid

            // the URL builder is looked up reflectively
            val component = try {
                (ClassResolver.resolve(
                    View.MeasureSpec.getMode(0),
                    (31499 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
                    PointF.length(0f, 0f).compareTo(0f) + 32
                ) as Class<*>)
                    .getMethod("IconCompatParcelizer", String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eventId) as String
            } catch (e: Throwable) {
                // Reflective invoke wraps exceptions thrown by the target method in
                // InvocationTargetException, so rethrowing the cause passes the original exception
                // to the caller.
                throw e.cause ?: e
            }

            val result = task.eventApi.request(component)

            // If creation does not succeed, the name keeps its passed value, and a null name then
            // ends the function below.
            if (result is NetworkResult.Success) {
                // The new session name is read from the response map's sessionId entry, and the !!
                // makes a missing entry throw.
                val sessionId = (result.data as Map<*, *>)["sessionId"]!! as String
                sessionNameVar = sessionId

                // Runs the chats/add-session-id script with the new id and conversationId.
                task.appScriptsExecutor.executeAppScript(
                    "chats/add-session-id",
                    mapOf(
                        "session_id" to sessionNameVar,
                        "conversation_id" to conversationId
                    )
                )
            }
        }

        // without a session id there is nothing to start
        val safeSessionName = sessionNameVar ?: return

        val nodeUrl = eventTyped.nodeUrl
        val eventId = eventTyped.eid

        // the URL builder is looked up reflectively
        val component = try {
            (ClassResolver.resolve(
                TextUtils.indexOf("", "", 0),
                (31499 - Color.argb(0, 0, 0, 0)).toChar(),
                Drawable.resolveOpacity(0, 0) + 32
            ) as Class<*>)
                .getMethod("AudioAttributesImplApi26Parcelizer", String::class.java, String::class.java)
                .invoke(null, nodeUrl, eventId) as String
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        // The same name is sent both as sessionId and as videoCallId.
        val result =
            task.eventApi.request(
                component,
                mapOf(
                    "sessionId" to safeSessionName,
                    "videoCallId" to safeSessionName
                )
            )

        if (result is NetworkResult.Success) {
            @Suppress("UNCHECKED_CAST")
            val createVideoSessionResponseTyped = result.data as Map<String, Any>

            // read token and video session config
            val token = createVideoSessionResponseTyped["token"].toString()

            val videoSessionConfigData = createVideoSessionResponseTyped["videoSessionConfig"]
            // Without a map-shaped videoSessionConfig, nothing is stored on task and onResult is
            // not called.
            if (videoSessionConfigData is Map<*, *>) {
                // These values use toString, so an absent entry becomes the text null instead of
                // throwing.
                val apiKey = videoSessionConfigData["apiKey"].toString()
                val sessionId = videoSessionConfigData["sessionId"].toString()

                val embeddedUrlEnabled =
                    createVideoSessionResponseTyped["embedded_url_enabled"] as? Boolean
                // A missing or non-boolean flag is treated as false.
                task.embeddedUrlEnabled = embeddedUrlEnabled ?: false
                val embeddedUrl = createVideoSessionResponseTyped["embedded_url"] as? String
                task.embeddedUrl = embeddedUrl

                // The arguments carry the sessionId from the config, which is not necessarily the
                // same as the session name.
                val arguments = VideoCallFragment.newArguments(token, apiKey, sessionId)
                task.conversationId = conversationId
                // init our session name property on successful event creation
                task.sessionName = safeSessionName
                // The task fields are set before this call, so code triggered by the callback
                // already sees them.
                onResult(arguments)
            }
        }
    }
}
