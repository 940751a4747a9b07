/*
 * Returns true only for BadgeElement instances or subtypes; null or anything else gives false.
 */
package o

object SetAnrDetectorRunnableDdSdkAndroidReleaseClosure16 : Function1<Any?, Boolean> {
    override fun invoke(target: Any?): Boolean {
        return target is BadgeElement
    }
}
