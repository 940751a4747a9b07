/*
 * Fills the lazy list with one row per string. Content types come from the default lookup, and the
 * row content is wrapped in a SaveableStateSaver holder before being registered.
 */
package com.prirero.android.offline.sessiondetails

import o.LazyListBuilder
import o.SaveableStateSaver
import o.items

internal class SessionDetailsFragmentSessionDetailsContentClosure1x6x1x1(
    private val items: List<String>,
    private val textColor: Long
) : (LazyListBuilder) -> Unit {

    override fun invoke(scope: LazyListBuilder) {
        val defaultContentType = SessionDetailsItemsDefaultContentType
        val size = items.size
        val contentType: (Int) -> Any? = SessionDetailsItemsContentType(defaultContentType, items)
        val itemContent = SessionDetailsItemsContent(items, textColor)
        val content = SaveableStateSaver(-632812321, true)
        content.update(itemContent)
        // No key is passed, so rows are identified by position.
        scope.items(size, null, contentType, content)
    }
}
