/*
 * Returns true only for ProgressElement instances or subtypes; null or anything else gives false.
 */
package o

object SetAppContextDdSdkAndroidReleaseClosure14 : (Any?) -> Boolean {
    override fun invoke(target: Any?): Boolean {
        return target is ProgressElement
    }
}
