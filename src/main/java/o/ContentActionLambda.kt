/*
 * Wraps a no-argument action as a zero-arity lambda whose invoke only forwards the call to it.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ContentActionLambda(
    private val action: Function0<Unit>,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        action.invoke()
    }
}
