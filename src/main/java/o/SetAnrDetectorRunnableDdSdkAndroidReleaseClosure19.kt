/*
 * Returns true only for ProgressElement instances or subtypes; null or anything else gives false.
 */
package o

object SetAnrDetectorRunnableDdSdkAndroidReleaseClosure19 : Function1<Any?, Boolean> {
    override fun invoke(target: Any?): Boolean {
        return target is ProgressElement
    }
}
