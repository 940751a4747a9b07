/*
 * Read-only access by index; elements come back as Any? rather than as T.
 */
package app

/** A collection read by index. */
interface IndexedCollection<T> {
    fun size(): Int

    fun get(index: Int): Any?
}
