/*
 * Presents loaded items padded with null placeholders on both sides, so callers can index the
 * whole logical range while only the middle part holds real values.
 */
package o

import kotlin.collections.AbstractList

internal class ItemSnapshotList<T : Any>(
    private val placeholdersBefore: Int,
    private val placeholdersAfter: Int,
    val items: List<T>
) : AbstractList<T?>() {
    override val size: Int
        get() = placeholdersBefore + items.size + placeholdersAfter

    override fun get(index: Int): T? {
        return when (index) {
            in 0 until placeholdersBefore -> null
            in placeholdersBefore until placeholdersBefore + items.size -> {
                // Shifts the index left by the leading placeholder count; for example, with 2
                // placeholders before, index 2 maps to items[0].
                items[index - placeholdersBefore]
            }
            in placeholdersBefore + items.size until size -> {
                null
            }
            else -> throw IndexOutOfBoundsException(
                "Illegal attempt to access index $index in ItemSnapshotList of size $size"
            )
        }
    }
}
