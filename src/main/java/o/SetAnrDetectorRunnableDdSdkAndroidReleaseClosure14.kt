/*
 * Returns true only for ImageElement instances or subtypes; null or anything else gives false.
 */
package o

object SetAnrDetectorRunnableDdSdkAndroidReleaseClosure14 : Function1<Any?, Boolean> {
    override fun invoke(target: Any?): Boolean {
        return target is ImageElement
    }
}
