/*
 * Invoking it clears the shared boolean flag and ignores both arguments.
 */
package o

import kotlin.jvm.internal.Ref

internal class ClearFlagCoroutine(private val ref: Ref.BooleanRef) {

    suspend operator fun invoke(collector: Any?, cause: Any?) {
        ref.element = false
    }

}
