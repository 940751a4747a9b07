/*
 * Returns true only for IconElement instances or subtypes; null or anything else gives false.
 */
package o

object SetAnrDetectorRunnableDdSdkAndroidReleaseClosure15 : Function1<Any?, Boolean> {
    override fun invoke(target: Any?): Boolean {
        return target is IconElement
    }
}
