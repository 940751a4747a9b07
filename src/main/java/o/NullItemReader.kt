/*
 * A singleton function that ignores its argument and always returns null.
 */
package o

object NullItemReader : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
