/*
 * Supplies a two-argument callback that ignores its string and value, doing nothing.
 */
package o

/**
 * No-op default callback.
 */
object SetAnrDetectorRunnableDdSdkAndroidReleaseClosure : Function2<String, Any?, Unit> {
    override fun invoke(message: String, params: Any?) {
    }
}
