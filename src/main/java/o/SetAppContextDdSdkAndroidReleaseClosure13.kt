/*
 * Returns true only for IconElement instances or subtypes; null or anything else gives false.
 */
package o

object SetAppContextDdSdkAndroidReleaseClosure13 : (Any?) -> Boolean {
    override fun invoke(target: Any?): Boolean {
        return target is IconElement
    }
}
