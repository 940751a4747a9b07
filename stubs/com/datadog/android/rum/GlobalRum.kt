// Stand-in for the Datadog SDK's global RUM monitor (not served): logs the errors it is given.
package com.datadog.android.rum

import android.util.Log

object GlobalRum {
    private val monitor = RumMonitor()

    @JvmStatic
    fun get(): RumMonitor = monitor
}

class RumMonitor {
    /**
     * Only logs a warning under the tag GlobalRum, unlike Datadog's monitor, which reports the
     * error to RUM.
     */
    fun addError(message: String, source: RumErrorSource, throwable: Throwable?, attributes: Map<String, Any?>) {
        Log.w("GlobalRum", "$source: $message $attributes", throwable)
    }
}
