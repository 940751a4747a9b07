// Stand-in for the Datadog SDK's OkHttp event listener (not served): listens to nothing.
package com.datadog.android

import okhttp3.Call
import okhttp3.EventListener

/**
 * Overrides no callback, so it records nothing, unlike Datadog's listener, which times each call's
 * phases.
 */
class DatadogEventListener : EventListener() {
    class Factory : EventListener.Factory {
        override fun create(call: Call): EventListener = DatadogEventListener()
    }
}
