/*
 * Stateless one-argument function that converts any Number to Int through toInt, shared through
 * the single INSTANCE.
 */
package o

import kotlin.jvm.internal.Lambda

class IntValueMapper internal constructor() : Lambda<Int>(1), Function1<Number, Int> {
    companion object {
        @JvmField
        val INSTANCE: IntValueMapper = IntValueMapper()
    }

    override fun invoke(p1: Number): Int {
        return p1.toInt()
    }
}
