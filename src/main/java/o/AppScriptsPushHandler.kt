/*
 * Handles an app-scripts push message by checking it, confirming that a matching event exists,
 * then deciding whether the app consumes the message or shows a system notification. execute
 * launches a coroutine that runs the companion checks in order, then computes a handleLocally flag
 * on the injected dispatcher. Only a false flag leads to showNotification. Poll pushes for the
 * live stream already on screen are suppressed. Messages whose handler path equals a fixed path go
 * out as a local broadcast. Other handler scripts are posted over HTTP, and their JSON Boolean
 * reply decides.
 */
package o

import android.content.Intent
import android.media.AudioTrack
import android.view.KeyEvent
import android.view.ViewConfiguration

import com.fasterxml.jackson.core.type.TypeReference

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.TargetEventInfo
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.services.gcm.content.DisplayMessageContent.MessageData
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.PollNotificationSeenEvent

import androidx.room.withTransaction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class AppScriptsPushHandler private constructor(
    displayContent: DisplayMessageContent,
    val dispatcher: CoroutineDispatcher
) :
    NotificationTask<MessageData>(displayContent) {

    /**
     * Handler path that is served in-process by a local broadcast instead of an HTTP call.
     */
    private val path = "chats/handle-new-message-from-push"

    /**
     * Public constructor; with it the blocking HTTP work in execute runs on Dispatchers.IO.
     */
    constructor(displayContent: DisplayMessageContent) : this(displayContent, Dispatchers.IO)

    override fun execute() {
        scope().launch(exceptionHandler()) {
            // fetchEvent throws on malformed data or an unknown event, which ends the coroutine
            // before anything is shown.
            fetchEvent(this@AppScriptsPushHandler)
            logReceived(this@AppScriptsPushHandler)
            val handleLocally = withContext(dispatcher) {
                val data = content.data
                val containsHandleMessageJs = data.handleMessageJsInfo

                // A false result means a poll for the stream already on screen, so the push counts
                // as handled and no notification appears.
                if (!handlePollNotification(data)) {
                    return@withContext true
                }

                // When the state monitor is inactive or no handler script is given, the
                // notification is shown as is.
                if (!ServiceLocator.stateMonitor.value.isActive() || containsHandleMessageJs == null) return@withContext false

                when {
                    ServiceLocator.eventAccessChecker().isEventActive(
                        content.eventId,
                        content.personId
                    ) -> {
                        // On a matching path the whole message data is serialized to JSON and
                        // broadcast for the conversation screen, so no HTTP request is made.
                        if (path == containsHandleMessageJs.path) {
                            val messageInfo =
                                ObjectMapperFactory.getObjectMapper()
                                    .writeValueAsString(data)
                            val intent =
                                Intent("notify_or_reload_conversation")
                            intent.putExtra("message_info", messageInfo)
                            ServiceLocator.localBroadcasts().sendBroadcast(intent)
                            return@withContext true
                        } else {
                            try {
                                val response = ServiceLocator.httpClient()
                                    .newCall(buildRequest(containsHandleMessageJs))
                                    .execute()
                                val body = response.body
                                // A failed status or a missing body is turned into an exception so
                                // that it lands in the catch below and is logged.
                                if (!response.isSuccessful || body == null) {
                                    throw IllegalStateException()
                                }
                                // The server's JSON Boolean reply becomes the result directly, so
                                // true suppresses the notification.
                                return@withContext ObjectMapperFactory.getObjectMapper()
                                    .readValue(
                                        body.byteStream(),
                                        object : TypeReference<Boolean>() {})
                            } catch (fallthrough: Throwable) {
                                // After this logged failure, control falls through to the
                                // completeness check below.
                                AppLogger.error(
                                    fallthrough,
                                    "Unable to handle-message js: " + containsHandleMessageJs.path
                                )
                            }
                        }
                    }
                    else -> return@withContext false
                }

                // Reached only after a failed handler call: without a notification script or a
                // message there is nothing to show, so the push counts as handled.
                if (isIncomplete(data)) {
                    return@withContext true
                } else {
                    return@withContext false
                }
            }
            if (!handleLocally) {
                showNotification()
            }
        }
    }

    companion object {
        private suspend fun fetchEvent(it: AppScriptsPushHandler) {
            val data =
                requireNotNull(it.content.data) { "Got app scripts push without the data: ${it.content}" }
            val eventId = it.content.eventId
            val personId = it.content.personId
            // Valid data carries either a notification script plus a message, or a handler script.
            // For example, a push with only a message and a handler script still passes.
            val hasScriptInfo =
                (data.notificationJsInfo != null && data.message != null) || data.handleMessageJsInfo != null
            if (eventId == null || personId == null || !hasScriptInfo) {
                throw IllegalArgumentException("Malformed push app scripts data: ${it.content}")
            }
            val repository = it.eventRepository
            // The event lookup runs inside a database transaction, and its result is only checked
            // for presence.
            val event: PrireRoEvent? =
                repository.db.withTransaction(EventQueryCallback(repository, eventId, personId)) as PrireRoEvent?
            if (event == null) {
                throw RuntimeException("No event found for given eid/pid: $eventId/$personId")
            }
        }

        private fun logReceived(it: AppScriptsPushHandler) {
            AppLogger.info("Recieved message for: ${it.content.eventId} / ${it.content.personId}, id: ${it.content.data.notificationId}")
        }

        private fun buildRequest(it: AppScriptInfo): Request {
            val info = ServiceLocator.eventRepository().currentEvent
            val node = info.nodeUrl
            val element = info.eid
            val path = it.path

            // The request URL is built by a helper that is loaded and invoked reflectively.
            val url = try {
                val touchSlopBits = ViewConfiguration.getWindowTouchSlop() shr 8
                val maxVolume = AudioTrack.getMaxVolume()
                val volumeSign = if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1
                (ClassResolver.resolve(
                    touchSlopBits,
                    (31500 - volumeSign).toChar(),
                    31 - KeyEvent.getModifierMetaStateMask().toByte()
                ) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java, String::class.java)
                    .invoke(null, node, element, path) as String
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions thrown by the helper, so rethrowing the cause
                // lets the original exception reach the caller.
                throw e.cause ?: e
            }

            val builder = Request.Builder()
            // Missing params become an empty map, and the resolved values are sent as a JSON body
            // with no content type.
            val params = ServiceLocator.eventRepository().resolveParams(it.params ?: emptyMap())
            val body = ObjectMapperFactory.getObjectMapper().writeValueAsString(params)
            return builder.url(url)
                .post(
                    body.toRequestBody(null)
                )
                .build()
        }

        private fun isIncomplete(messageData: MessageData): Boolean {
            return messageData.notificationJsInfo == null || messageData.message == null
        }

        private fun handlePollNotification(messageData: MessageData): Boolean {
            val ctx: String? = messageData.ctx
            // Pushes that are not polls pass through with true and are not tracked.
            if (ctx != "polls") {
                return true
            }
            val liveStreamRepositoryObject =
                ServiceLocator.liveStreamRepository()
                    .observeState().value as LiveStreamRepositoryObject
            // A poll tied to the live stream already being watched returns false, so the caller
            // suppresses it without tracking.
            if (messageData.docId != null && liveStreamRepositoryObject.liveStreamId == messageData.docId) {
                return false
            }
            val pollNotificationSeenEvent = PollNotificationSeenEvent(
                docId = messageData.executionId,
                docType = when (messageData.type) {
                    "vote" -> "poll-execution"
                    "results" -> "poll-execution-result"
                    else -> "unknown"
                }
            )
            ServiceLocator.analyticsTracker().track(
                pollNotificationSeenEvent
            )
            return true
        }
    }

    /**
     * Shows the push through the shared notification helper; content must be a TargetEventInfo, or
     * the cast throws.
     */
    fun showNotification() {
        val data = content.data
        NotificationHelper.SingletonHolder.getInstance().show(
            data.notificationId,
            data.message,
            data.notificationJsInfo,
            content as TargetEventInfo
        )
    }
}
