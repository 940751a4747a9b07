package com.prirero.android.offline.sessiondetails

/**
 * Adapts a per-item content type function to the index-based form the lazy list asks for.
 */
class SessionDetailsItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {

    /**
     * The index must lie within items; otherwise the list lookup throws.
     */
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}

/** The lazy list's default content type: none, for every item. */
object SessionDetailsItemsDefaultContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
