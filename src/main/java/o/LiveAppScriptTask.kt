/*
 * Handles a live app-script push. If the referenced event is already active, the script runs at
 * once. Otherwise the script is saved in preferences under the event's appEIDPID key, a
 * high-priority notification is shown, and a listener waits for the event to become active.
 * storeScript and runStored share that file and key, so a script saved by one is read back by the
 * other and then deleted.
 */
package o

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.core.content.edit
import androidx.room.withTransaction
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.launch

class LiveAppScriptTask(
    notificationContent: LiveAppScriptContent
) : NotificationTask<LiveAppScriptContent.LiveAppScriptsData>(notificationContent) {

    public override fun execute() {
        val content = this.content
        val notificationHelper = NotificationHelper.SingletonHolder.getInstance()
        val data = content.data

        if (data == null) {
            logMessage("Got app scripts push without the data: $content")
            return
        }

        val eventEid = content.eventId
        val eventPid = content.personId
        val notificationData = data.nonActiveEventMessage
        val appScriptInfo = data.appScriptInfo

        // Each of these four values is needed later, so if any one is missing the push is only
        // logged and dropped.
        if (eventEid == null || eventPid == null || appScriptInfo == null || notificationData == null) {
            logMessage("Malformed push app scripts data: $content")
            return
        }

        // Work runs in the task's scope, and exceptions, including the missing-event one below, go
        // to the exceptionHandler() element rather than to the caller.
        scope().launch(exceptionHandler()) {
            // The script runs immediately only when the state monitor is active and this eid/pid
            // is active; in that case storage and the notification are skipped.
            if (ServiceLocator.stateMonitor.value.isActive()) {
                val monitor = ServiceLocator.eventAccessChecker()

                if (monitor.isEventActive(eventEid, eventPid)) {
                    NotificationHelper.runScript(appScriptInfo, null, null)

                    return@launch
                }
            }

            // The event is looked up inside a Room transaction, and a null result throws, so
            // nothing is stored or shown.
            val event = eventRepository.db.withTransaction(EventQueryCallback(eventRepository, eventEid, eventPid)) as PrireRoEvent?
                ?: throw RuntimeException("No event found for given eid/pid: $eventEid/$eventPid")

            storeScript(event, appScriptInfo)

            val title = notificationData.title
            val body = notificationData.body
            val extras = Bundle().apply {
                putString("event_id", content.eventId)
                putString("person_id", content.personId)
                putBoolean("live_interactivity", true)
            }
            val notification = NotificationHelper.createBuilder(NotificationHelper.Priority.HIGH, title, body, extras).build()

            // The same ids in the same order give the same hash, so the cancel in the listener,
            // which also uses [eventId, personId], removes exactly this notification.
            NotificationHelper.show(arrayOf(content.eventId, content.personId).contentHashCode(), notification)
            // Once the event becomes active, run the stored script and remove the notification
            ServiceLocator.eventAccessChecker().registerListener(event, object : ActiveEventMonitor.ActiveEventListener {
                override fun onEventActive(event: PrireRoEvent) {
                    runStored(event)

                    val nbMgr = AppContextHolder.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                    with(content) {
                        nbMgr.cancel(arrayOf(eventId, personId).contentHashCode())
                    }
                }
            })
        }
    }

    companion object {

        /**
         * Serialises the script to JSON and writes it with the edit extension. A second store for
         * the same event overwrites the first.
         */
        fun storeScript(event: PrireRoEvent, script: AppScriptInfo) {
            val objectMapper = ObjectMapperFactory.getObjectMapper()
            val jsonFile = objectMapper.writeValueAsString(script)
            val sharedPreferences = AppContextHolder.preferences("legal_encrypted_shared_prefs")

            sharedPreferences.edit {
                putString(event.appEIDPID, jsonFile)
            }
        }

        @JvmStatic
        fun runStored(event: PrireRoEvent) {
            val prefs = AppContextHolder.preferences("legal_encrypted_shared_prefs")
            val scriptJson = prefs.getString(event.appEIDPID, null)

            if (scriptJson != null) {
                val objectMapper = ObjectMapperFactory.getObjectMapper()
                // The entry is removed only after execution, so if parsing or running throws, it
                // stays in place for a later call.
                val script = objectMapper.readValue(scriptJson, object : TypeReference<AppScriptInfo>() {})
                ServiceLocator.appScriptsExecutor().executeAppScript(script)

                prefs.edit {
                    remove(event.appEIDPID)
                }
            }
        }

    }


}
