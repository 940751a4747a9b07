/*
 * Reports this device's platform, model, id, app version, OS version and locale to a status
 * endpoint under the current event's node API. updateDeviceStatusDocument returns early until an
 * event is initialized, then requestDeviceStatus launches the work on the application scope. The
 * coroutine builds the URL, sends the parameter map through a RemoteUrlLoader and closes the
 * response body without reading it. Any failure inside the coroutine is only logged as a warning,
 * and the caller never sees it.
 */
package com.prirero.android.models

import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.annotation.VisibleForTesting
import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.HashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import common.AppInfo
import common.DeviceInfo
import common.ErrorLog
import common.RemoteUrlLoader
import o.ClassResolver
import o.ServiceLocator
import app.EventHolder

object DeviceStatus {

    private const val DEVICES_STATUS_ENDPOINT = "/log/app/status"
    private var defaultIoDispatcher: CoroutineDispatcher = Dispatchers.IO

    fun updateDeviceStatusDocument() {
        // Checking first keeps currentEvent from being read before any event exists.
        if (!EventHolder.get().isEventInitialized) return
        requestDeviceStatus(EventHolder.get().currentEvent)
    }

    @VisibleForTesting
    fun requestDeviceStatus(prireRoEvent: PrireRoEvent) {
        ServiceLocator.applicationScope.launch(defaultIoDispatcher) {
            try {
                val url = getDeviceStatusEndpoint(prireRoEvent)
                val loader = createRemoteUrlLoader(url, emptyMap())
                val responseBody = loader.read(getDeviceStatusParams())
                // Only the request matters, so the body is closed unread.
                responseBody.close()
            } catch (e: Exception) {
                // Catches errors from both URL building and loading, including the ones
                // nodeApiEventUrl rethrows.
                logWarning(e)
            }
        }
    }

    @VisibleForTesting
    fun createRemoteUrlLoader(deviceStatusEndpoint: String, headers: Map<String, String>) =
        RemoteUrlLoader(deviceStatusEndpoint, headers)

    @VisibleForTesting
    fun getDeviceStatusEndpoint(prireRoEvent: PrireRoEvent) = nodeApiEventUrl(prireRoEvent.nodeUrl, prireRoEvent.eid)

    /**
     * Builds a fresh map on each call, with keys that are the field names sent in the request.
     */
    @VisibleForTesting
    fun getDeviceStatusParams(): HashMap<String, String> =
        HashMap<String, String>().apply {
            put("platform", platformName())
            put("device", deviceLongName())
            put("device_id", udId())
            put("app_version", appVersion())
            put("os_version", osVersion())
            put("system_locale", systemDefaultLocaleString())
        }

    @VisibleForTesting
    fun nodeApiEventUrl(nodeUrl: String, eventId: String): String {
        // The event API base URL is built by a helper method that is looked up at runtime.
        val eventApiUrl = try {
            // The helper class is resolved from three values computed from Android platform
            // defaults. Its static read(String, String) method is then called with the node URL
            // and event id.
            val apiClass = ClassResolver.resolve(
                ViewConfiguration.getEdgeSlop() shr 16,
                (ExpandableListView.getPackedPositionGroup(0L) + 31499).toChar(),
                ViewConfiguration.getScrollFriction().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 31
            ) as Class<*>
            apiClass.getMethod("read", String::class.java, String::class.java)
                .invoke(null, nodeUrl, eventId) as String?
        } catch (e: Throwable) {
            // Reflection wraps an error thrown inside read in an InvocationTargetException.
            // Rethrowing the cause brings back that original error, or the reflection error itself
            // when it has no cause.
            throw e.cause ?: e
        }
        // Plain concatenation, so a returned base such as api/e1 becomes api/e1/log/app/status.
        return "$eventApiUrl$DEVICES_STATUS_ENDPOINT"
    }

    @VisibleForTesting
    fun deviceLongName(): String = DeviceInfo.getDeviceLongName()

    @VisibleForTesting
    fun udId(): String = o.deviceId()

    @VisibleForTesting
    fun appVersion(): String = AppInfo.appVersion

    @VisibleForTesting
    fun osVersion(): String = DeviceInfo.getOsVersion()

    @VisibleForTesting
    fun systemDefaultLocaleString(): String = DeviceInfo.getSystemDefaultLocaleString()

    /**
     * Only should be called from unit tests using test dispatchers.
     */
    @VisibleForTesting
    fun setIoDispatcher(testIoDispatcher: CoroutineDispatcher) {
        // Takes effect only for launches after this call, since each launch reads the field at
        // that moment.
        defaultIoDispatcher = testIoDispatcher
    }

    @VisibleForTesting
    fun logWarning(throwable: Throwable) {
        ErrorLog.warn(throwable)
    }

    @VisibleForTesting
    fun platformName(): String = "android"
}
