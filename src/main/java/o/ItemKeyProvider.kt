/*
 * Maps every input to null; LazyRowItemsBuilder uses it as each item's content type.
 */
package o

object ItemKeyProvider : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
