/*
 * DEFAULT is null, and @JvmField lets Java read it as a static field.
 */
package o

/** Log tags for `AppLogger.log`; the default one is the logger's own (null). */
object LogTag {
    @JvmField
    val DEFAULT: String? = null
}
