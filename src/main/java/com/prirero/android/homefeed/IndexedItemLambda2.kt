package com.prirero.android.homefeed

/**
 * Applies the content type function to the item at the given index.
 */
class IndexedItemLambda2<T : Any>(
    private val types: (T) -> Any?,
    private val backing: List<T>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Index must be within backing, or the read throws.
        val item = backing[index]
        return types(item)
    }
}
