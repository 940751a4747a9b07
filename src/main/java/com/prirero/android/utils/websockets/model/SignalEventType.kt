/*
 * Maps the socket event names that scripts use to enum values, with UNKNOWN as the fallback.
 */
package com.prirero.android.utils.websockets.model

/** The socket events that app scripts can listen to, by name. */
enum class SignalEventType(val type: String) {
    RECONNECTED("reconnected"),
    UNKNOWN("");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Reconnected" gives UNKNOWN.
         */
        @JvmStatic
        fun fromString(name: String): SignalEventType = values().firstOrNull { it.type == name } ?: UNKNOWN
    }
}
