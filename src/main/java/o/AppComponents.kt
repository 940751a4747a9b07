/*
 * Puts the app's shared objects behind static accessors for Java and Kotlin alike. Settings,
 * localizer, logger, repository and monitor are looked up from their own holders on every call,
 * while the coroutine scope, replicator and notification events are built once, when the object is
 * first touched. Some accessors are aliases: scope is applicationScope, and syncManager returns
 * api, itself ServiceLocator.spanEventMapper().
 */
package o

import app.AppSettings
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The app-wide data components: the settings and the application's coroutine scope. */
object AppComponents {
    /**
     * Calls AppSettings.getInstance() each time; nothing is kept in this object.
     */
    @JvmStatic
    fun config(): AppSettings = AppSettings.getInstance()

    /** The localizer of the app's labels. */
    @JvmStatic
    fun localizer(): Localizer = Localizer

    /** The log events that the bottom bar answers, among them the offline flag (go to the first tab). */
    @JvmStatic
    fun offlineEvents(): DevLogger = app.Injection.devLogger

    /** Outlives every screen; a failure in it is reported, not thrown. */
    @JvmStatic
    val applicationScope = CoroutineScope(Dispatchers.Main + SupervisorJob() + ErrorHandler(CoroutineExceptionHandler))

    /** The app's event repository, the same one that [ServiceLocator] hands out. */
    @JvmStatic
    val api: SpanEventMapper
        get() = ServiceLocator.spanEventMapper()

    @JvmStatic
    val scope: CoroutineScope
        get() = applicationScope

    /**
     * Built once, so every getReplicator caller reads and switches the same flag.
     */
    private val replicator = Replicator()

    /** The event data's background replication, which app scripts can switch off. */
    @JvmStatic
    fun getReplicator(): Replicator = replicator

    private val inAppNotifications = common.InAppNotificationEvents()

    /** The in-app notifications that app scripts post. */
    @JvmStatic
    fun inAppNotificationEvents(): common.InAppNotificationEvents = inAppNotifications

    /** The event's switches from its manifest (offline mode, feed, local navigation). */
    @JvmStatic
    fun featureSettings(): RumMonitor = ServiceLocator.rumMonitor.value

    /** The repository whose busy flag tells whether event data is syncing. */
    @JvmStatic
    fun syncManager(): SpanEventMapper = api
}

/** Whether the event data keeps replicating in the background. */
class Replicator {
    /**
     * Volatile so a switch made on one thread is seen by replication running on another; starts
     * true.
     */
    @Volatile
    var isEnabled: Boolean = true
}
