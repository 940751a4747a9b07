/*
 * Ignores its argument and returns null for every input.
 */
package o

object LazyItemsNullLambda4 : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return null
    }
}
