/*
 * Single shared callback that accepts any argument, including null, and does nothing.
 */
package o

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// No-op lambda
object EmptyUnitLambda : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) { /* no-op */ }
}
