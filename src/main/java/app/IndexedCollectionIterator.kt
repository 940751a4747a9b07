package app

/**
 * A read-only iterator that walks the elements of an [IndexedCollection] by index.
 */
class IndexedCollectionIterator<T>(private val source: IndexedCollection<T>) : Iterator<T> {
    private var position: Int = 0
    /**
     * The size is re-read on every call, so elements added during iteration are still visited.
     */
    override fun hasNext() = position < source.size()
    @Suppress("UNCHECKED_CAST")
    override fun next() = source.get(position++) as T
}
