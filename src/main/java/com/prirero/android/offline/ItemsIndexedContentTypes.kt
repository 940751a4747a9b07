/*
 * invoke ignores both the index and items, returning null even for out-of-range indexes.
 */
package com.prirero.android.offline

/** foundation's itemsIndexed content types with the default contentType: every row has none. */
class ItemsIndexedContentTypes(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
