package o

/**
 * Applies [mapper] to the entry of [items] at the given index.
 */
class IndexedItemMapperAlt<in T, out R>(
    private val mapper: (T) -> R,
    private val items: List<T>
) : (Int) -> R {
    /**
     * Throws IndexOutOfBoundsException when index is outside the bounds of items.
     */
    override fun invoke(index: Int) = mapper(items[index])
}
