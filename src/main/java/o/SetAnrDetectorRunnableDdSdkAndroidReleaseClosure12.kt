/*
 * Returns true only for TitleElement instances or subtypes; null or anything else gives false.
 */
package o

object SetAnrDetectorRunnableDdSdkAndroidReleaseClosure12 : Function1<Any?, Boolean> {
    override fun invoke(target: Any?): Boolean {
        return target is TitleElement
    }
}
