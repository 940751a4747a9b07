/*
 * Returns true only for ImageElement instances or subtypes; null or anything else gives false.
 */
package o

object SetAppContextDdSdkAndroidReleaseClosure12 : (Any?) -> Boolean {
    override fun invoke(target: Any?): Boolean {
        return target is ImageElement
    }
}
