/*
 * Returns true only for SpacerElement instances or subtypes; null or anything else gives false.
 */
package o

object SetAppContextDdSdkAndroidReleaseClosure10 : (Any?) -> Boolean {
    override fun invoke(target: Any?): Boolean {
        return target is SpacerElement
    }
}
