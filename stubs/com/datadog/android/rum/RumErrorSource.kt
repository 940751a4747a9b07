// Stand-in for the Datadog SDK's RUM error source (not served).
package com.datadog.android.rum

enum class RumErrorSource {
    NETWORK, SOURCE, CONSOLE, LOGGER, AGENT, WEBVIEW
}
