/*
 * Returns true only for TextElement instances or subtypes; null or anything else gives false.
 */
package o

object SetAppContextDdSdkAndroidReleaseClosure11 : (Any?) -> Boolean {
    override fun invoke(target: Any?): Boolean {
        return target is TextElement
    }
}
