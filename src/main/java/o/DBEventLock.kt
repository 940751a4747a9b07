/*
 * Immutable value holding an id, appEIDPID, biometrics flag, attempt count and nullable code.
 */
package o

data class DBEventLock(
        val id: Int,
        val appEIDPID: String,
        val areBiometricsEnabled: Boolean,
        val attempts: Int,
        val code: String?
)
