/*
 * Supplies a callback taking a string and any value that ignores both.
 */
package o

/**
 * No-op default callback.
 */
object SetAppContextDdSdkAndroidReleaseClosure : (String, Any?) -> Unit {
    override fun invoke(message: String, params: Any?) {
    }
}
