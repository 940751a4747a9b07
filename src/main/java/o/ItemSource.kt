/*
 * Anything that exposes a read-only list of items, which may include nulls.
 */
package o

interface ItemSource {
    val items: List<Any?>
}
