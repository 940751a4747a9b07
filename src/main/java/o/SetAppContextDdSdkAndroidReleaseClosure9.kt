/*
 * Returns true only for TitleElement instances or subtypes; null or anything else gives false.
 */
package o

object SetAppContextDdSdkAndroidReleaseClosure9 : (Any?) -> Boolean {
    override fun invoke(target: Any?): Boolean {
        return target is TitleElement
    }
}
