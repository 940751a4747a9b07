/*
 * Returns true only for DividerElement instances or subtypes; null or anything else gives false.
 */
package o

object SetAppContextDdSdkAndroidReleaseClosure15 : (Any?) -> Boolean {
    override fun invoke(target: Any?): Boolean {
        return target is DividerElement
    }
}
