/*
 * Converts any Number to an Int by calling its toInt method.
 */
package o

object IntValueLambda : (Number) -> Int {
    override fun invoke(n:Number): Int { return n.toInt() }
}
