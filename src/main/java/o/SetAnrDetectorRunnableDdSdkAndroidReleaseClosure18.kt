/*
 * Returns true only for ScriptElement instances or subtypes; null or anything else gives false.
 */
package o

object SetAnrDetectorRunnableDdSdkAndroidReleaseClosure18 : Function1<Any?, Boolean> {
    override fun invoke(target: Any?): Boolean {
        return target is ScriptElement
    }
}
