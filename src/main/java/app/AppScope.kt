/*
 * scope is read from ServiceLocator on every access rather than cached, while loggerFactory builds
 * a new DefaultSdkLogger on each call.
 */
package app

import kotlinx.coroutines.CoroutineScope
import o.DefaultSdkLogger
import o.SdkLogger
import o.ServiceLocator

/** The account presenters' app-wide pieces: the coroutine scope that outlives a screen and a new script logger. */
object AppScope {
    val scope: CoroutineScope
        get() = ServiceLocator.applicationScope

    @JvmStatic
    fun loggerFactory(): SdkLogger = DefaultSdkLogger()
}
