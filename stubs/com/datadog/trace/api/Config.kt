// Stand-in for the Datadog tracer's configuration (not served): only the flag that the app reads.
package com.datadog.trace.api

class Config {
    @JvmField
    var IconCompatParcelizer: Boolean = false
}
