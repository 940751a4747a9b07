/*
 * Hands push processors the app-wide scope, and builds a new NotificationServices on each call
 * around the shared span event mapper.
 */
package o

import kotlinx.coroutines.CoroutineScope

/** Hands the push processors what they share, from the app-wide components. */
object AppModule {
    @JvmStatic
    val scope: CoroutineScope
        get() = AppComponents.applicationScope

    @JvmStatic
    fun notificationServices(): NotificationServices = NotificationServices(ServiceLocator.spanEventMapper())
}
