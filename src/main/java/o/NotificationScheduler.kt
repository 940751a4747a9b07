/*
 * Fetches the scheduled notifications from an app script, then turns each one into a JobScheduler
 * job that fires when the notification's timestamp is reached. scheduleFromServer runs the fetch
 * in a coroutine, keeps only entries whose delivery mode is schedule, cancels every pending job
 * and then calls scheduleAll. scheduleAll unpacks nested local-notification entries and hands each
 * map to scheduleNotification. scheduleNotification checks the timestamp, adds the current event's
 * ids, renders the templates and queues the job. The companion holds one lazily created instance,
 * so every caller shares the same job-id counter.
 */
package o

import o.MustacheHelper
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.PersistableBundle
import app.PushNotificationData
import com.prirero.android.api.FpType
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.services.job.JobKindType
import com.prirero.android.services.job.PrireRoJobService
import com.prirero.android.utils.RenderValues
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Schedules notifications as JobScheduler jobs.
 */
class NotificationScheduler private constructor(private val mapper: EventSession,
                                                private val scope: CoroutineScope,
                                                @JvmField val appScriptsExecutor: AppScriptsExecutor,
                                                private val monitor: StateMonitor) {

    @JvmField
    val notificationHelper: NotificationHelper = NotificationHelper.SingletonHolder.getInstance()

    /**
     * Job ids are counted in memory from 1, so they start again at 1 for each new instance.
     * JobScheduler replaces a pending job that has the same id.
     */
    private var nextJobId = 1

    /**
     * Default public constructor that retrieves all entities it
     * needs from the [ServiceLocator].
     */
    constructor() : this(ServiceLocator.eventSession(),
            ServiceLocator.applicationScope,
            ServiceLocator.appScriptsExecutor(),
            ServiceLocator.stateMonitor.value)

    /**
     * Schedule all notifications returned by the
     * "notifications/get-all-notifications" app script.
     */
    fun scheduleFromServer() {
        if (mapper.event == null || !monitor.isActive()) {
            return
        }

        // The caller returns at once, and the fetch and scheduling happen later inside the given
        // scope.
        scope.launch {
            val appScriptInfo = AppScriptInfo("notifications/get-all-notifications", mapOf("includeFutureNotifications" to true))

            // When the app script yields no value there is nothing to schedule.
            val notifications = (appScriptsExecutor.executeAppScriptFlow<List<Map<String, Any?>>>(appScriptInfo).firstOrNull() ?: return@launch)
                    .filter { "schedule" == it["delivery_mode"] }

            // Samsung devices only get the first 400 notifications scheduled.
            val maxJobsCount = 400
            // The manufacturer name is matched case-insensitively. With 450 entries only the first
            // 400 are kept, while exactly 400 entries are kept in full.
            val adjustedMayBeTooMuch = "samsung".equals(Build.MANUFACTURER, true) && notifications.size > maxJobsCount
            val adjustedNotificationsList = if (adjustedMayBeTooMuch) notifications.subList(0, maxJobsCount) else notifications

            // This runs before scheduling so the new jobs are not wiped. It also runs when the
            // filtered list is empty, which then leaves no jobs at all.
            cancelAll(AppContextHolder.context())

            scheduleAll(AppContextHolder.context(), adjustedNotificationsList)
        }
    }

    /**
     * Schedule a job for each of given map objects
     * assuming they represent a status update notification.
     */
    fun scheduleAll(context: Context, statusUpdates: List<Map<String,Any?>>) {
        // An entry either holds its notifications under the local-notification key or is itself
        // one notification.
        statusUpdates.forEach { statusUpdate ->
            if (statusUpdate.containsKey(FpType.LocalNotification.value)) {
                // A single nested value is treated as a list of one element
                val nested = statusUpdate[FpType.LocalNotification.value]
                val nestedList = when (nested) {
                    // An explicit null under the key schedules nothing for that entry.
                    null -> emptyList<Any?>()
                    is List<*> -> nested
                    else -> listOf(nested)
                }
                // Nested maps are passed as they are, so they are written to in place. Top-level
                // entries are copied first through toMutableMap.
                nestedList.forEach { inner -> @Suppress("UNCHECKED_CAST") scheduleNotification(context, inner as MutableMap<String,Any?>) }
            } else {
                scheduleNotification(context, statusUpdate.toMutableMap())
            }
        }
    }

    private fun scheduleNotification(context: Context, statusUpdate: MutableMap<String,Any?>) {

        val now = System.currentTimeMillis()

        // The timestamp is read as seconds and converted to milliseconds, so 90 becomes 90000.
        val timestamp = CouchTyper.asIntOrNull(statusUpdate["timestamp"])?.let {
            TimeUnit.SECONDS.toMillis(it.toInt().toLong())
        }

        if (timestamp == null) {
            logError("Unable to schedule notifications with no notify_date")
            return
        }

        // A timestamp equal to now still passes and is scheduled with zero delay.
        if (now > timestamp) {
            logError("Notification expired or no information available, skipping ... ")
            return
        }

        // The event is read again from ServiceLocator rather than from the constructor's session.
        // When it is null, nothing is scheduled and nothing is logged.
        ServiceLocator.eventSession().event?.let { event ->

            statusUpdate["eid"] = event.eid
            statusUpdate["pid"] = event.pid

            // Replace template variables with their actual value
            val renderData = RenderValues()
            statusUpdate["title"]?.let { statusUpdate["title"] = MustacheHelper.render(it as String, renderData) }
            // The first non-null of subtitle, body and text is rendered and always stored back
            // under subtitle.
            val text = statusUpdate["subtitle"] ?: statusUpdate["body"] ?: statusUpdate["text"]
            text?.let { statusUpdate["subtitle"] = MustacheHelper.render(it as String, renderData) }

            val data = PushNotificationData(statusUpdate.toMap())
            // With a timestamp 90000 ms ahead, the job waits at least 90000 ms and has a deadline
            // of 150000 ms.
            val delay = timestamp - now

            val componentName = ComponentName(context, PrireRoJobService::class.java)
            // The current counter value becomes this job's id, and the counter then moves up by
            // one.
            val builder = JobInfo.Builder(nextJobId++, componentName)
            val extras = PersistableBundle().apply {
                putString("status", data.status)
                putString("eid", data.eid)
                putString("pid", data.pid)
                putString("title", data.title)
                putString("subtitle", data.text)
                putInt("sound", 1)
                putInt("vibrate", 1)
                // This key was set as a string above, so this later put replaces it with the
                // integer 1.
                putInt("status", 1)
                putInt("led", 1)
                putStringArray("urls", data.urls)
                // The timestamp is stored as an Int and only when it is present.
                data.timestamp?.let { putInt("timestamp", it.toInt()) }
                // The job service reads this code to know which kind of job it is running.
                putInt("JOB_KIND", JobKindType.NOTIFICATION.code)
            }

            // If delay is zero then it will be called immediately
            // otherwise it will be called after the delay.
            builder.setExtras(extras)
                    .setMinimumLatency(delay)
                    .setOverrideDeadline(delay + TimeUnit.MINUTES.toMillis(1))

            (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).schedule(builder.build())
        }
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the factory builds the shared instance only
         * once.
         */
        private val holder: Lazy<NotificationScheduler> = lazy(NotificationSchedulerFactory)

        @JvmStatic
        fun getInstance() : NotificationScheduler = holder.value

        /**
         * This is static so that scheduleFromServer and outside callers can clear jobs without
         * needing an instance.
         */
        @JvmStatic
        fun cancelAll(context: Context) {
            (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).cancelAll()
        }

        @JvmStatic
        fun logError(message: String) {
            AppLogger.error(message)
        }
    }
}
