/*
 * Returns true only for SubtitleElement instances or subtypes; null or anything else gives false.
 */
package o

object SetAnrDetectorRunnableDdSdkAndroidReleaseClosure13 : Function1<Any?, Boolean> {
    override fun invoke(target: Any?): Boolean {
        return target is SubtitleElement
    }
}
