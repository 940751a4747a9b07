/*
 * Defines the base of feed blocks: an id, a sequence of items and a theme node, plus element-edit
 * hooks that by default return the block unchanged. ListBlock's generic attach, put, tag and
 * putMapped are routed to those hooks, so a subclass overrides only the feed-named method it
 * supports.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

/** A block of a list or feed: its id, its items and its theme. */
abstract class FeedBlock(
    open val id: String,
    open val data: Sequence<BlockItem>,
    open val theme: JsonNode
) : ListBlock(id, data, theme) {
    /** Its key in a list: its id. */
    fun key(): Any = id

    // A block without components to change keeps itself.
    open fun addElement(elementId: String, element: Any): FeedBlock = this

    /**
     * Callers must use the returned block, since an override may give back a different one.
     */
    open fun updateContent(blockId: String, commentData: Any?, actionData: Any?, mapper: ObjectMapper): FeedBlock = this

    open fun updateElement(elementId: String, updates: Any): FeedBlock = this

    open fun removeElement(elementId: String): FeedBlock = this

    override fun attach(key: String, value: Any): ListBlock = addElement(key, value)

    override fun put(key: String, value: Any): ListBlock = updateElement(key, value)

    /**
     * A tag call removes the element whose id is the tag.
     */
    override fun tag(tag: String): ListBlock = removeElement(tag)

    override fun putMapped(key: String, value: Any?, extra: Any?, mapper: ObjectMapper): ListBlock =
        updateContent(key, value, extra, mapper)
}

/**
 * Block and FeedBlock are the same type.
 */
typealias Block = FeedBlock
