/*
 * Reads the stored id, or makes a random UUID and saves it with apply, which writes
 * asynchronously, then returns it.
 */
package o

import java.util.UUID

/** This install's device id: made once and kept in the app's preferences. */
fun deviceId(): String {
    val prefs = AppContextHolder.preferences("device_id_preferences")
    return prefs.getString("device_id", null)
        ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }
}
