@file:JvmName("ServiceLocatorNav")

package o

import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import kotlinx.coroutines.CoroutineScope

/** The app scope and the event configuration that data sources load with. */
object ActivityObservingManager {
    val appScope: CoroutineScope
        get() = AppComponents.applicationScope

    val configurationManager: RumMonitor
        get() = shared.TrackingMonitorProvider.rumMonitorHolder.value
}

val ServiceLocator.activityObservingManager: ActivityObservingManager
    get() = ActivityObservingManager

fun ServiceLocator.instanceId(): SpanEventMapper = spanEventMapper()

private val localExecutor by lazy { LocalAppScriptsExecutor(ActivityObservingManager.configurationManager) }

fun ServiceLocator.localAppScriptsExecutor(): LocalAppScriptsExecutor = localExecutor

private val scriptsExecutor by lazy { AppScriptsExecutor(localAppScriptsExecutor = localExecutor) }

fun ServiceLocator.appScriptsExecutor(): AppScriptsExecutor = scriptsExecutor
