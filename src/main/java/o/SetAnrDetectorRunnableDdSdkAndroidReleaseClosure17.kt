/*
 * Returns true only for TextElement instances or subtypes; null or anything else gives false.
 */
package o

object SetAnrDetectorRunnableDdSdkAndroidReleaseClosure17 : Function1<Any?, Boolean> {
    override fun invoke(target: Any?): Boolean {
        return target is TextElement
    }
}
