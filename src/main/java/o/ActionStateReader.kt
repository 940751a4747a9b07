/*
 * Exposes the value returned by ActionStateSource.read() as a no-argument function.
 */
package o

import kotlin.jvm.functions.Function0

object ActionStateReader : Function0<Any?> {
    override fun invoke(): Any? = ActionStateSource.read()
}
