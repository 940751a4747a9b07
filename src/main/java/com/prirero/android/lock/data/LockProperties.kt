/*
 * Read-only view over a raw JSON object: the delegating creator hands Jackson's whole map to the
 * constructor, and each property reads its key on demand. A missing key or a value of the wrong
 * type gives the default instead of failing.
 */
package com.prirero.android.lock.data

import com.fasterxml.jackson.annotation.JsonCreator

/**
 * Settings of an app lock (app_lock.json) or of an event lock (the event's "event_lock" settings).
 */
class LockProperties @JsonCreator(mode = JsonCreator.Mode.DELEGATING) constructor(
    private val values: Map<String, Any?>
) {
    val isLockEnabled: Boolean
        get() = values["enabled"] as? Boolean ?: false

    val lockType: String?
        get() = values["lock_type"] as? String

    val lockTitle: String?
        get() = values["title"] as? String

    val lockSubtitle: String?
        get() = values["subtitle"] as? String

    /**
     * Any JSON number is truncated: 5.9 gives 5, and an absent key gives 4.
     */
    val minLength: Int
        get() = (values["min_length"] as? Number)?.toInt() ?: 4

    val maxFailedAttempts: Int
        get() = (values["max_failed_attempts"] as? Number)?.toInt() ?: 3

    /** Minutes in the background after which the lock shows again; none set locks at once. */
    val expirationTime: Int
        get() = (values["expiration_time"] as? Number)?.toInt() ?: 0

    fun isFingerprintAllowed(): Boolean = values["fingerprint_allowed"] as? Boolean ?: false
}
