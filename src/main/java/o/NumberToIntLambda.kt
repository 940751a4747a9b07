/*
 * Delegates to Number.toInt, so the result follows that subclass's narrowing: 3.9 becomes 3.
 */
package o

import kotlin.jvm.functions.Function1

/**
 * [Number] -> [Int] converter.
 */
internal object NumberToIntLambda : Function1<Number, Int> {
    override fun invoke(number: Number): Int {
        return number.toInt()
    }
}
