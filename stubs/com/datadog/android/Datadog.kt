// Stand-in for the Datadog SDK's entry point (not served): keeps the user info that the app sets.
package com.datadog.android

object Datadog {
    @Volatile
    @JvmStatic
    var userInfo: Map<String, Any?> = emptyMap()
        private set

    @JvmStatic
    fun setUserInfo(
        id: String? = null,
        name: String? = null,
        email: String? = null,
        extraInfo: Map<String, Any?> = emptyMap()
    ) {
        // Only stores the map here. id, name and email replace same-named extraInfo keys, and null
        // values are kept. The Datadog SDK attaches user info to the events it sends.
        userInfo = extraInfo + mapOf("id" to id, "name" to name, "email" to email)
    }
}
