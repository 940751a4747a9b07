package o

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

/** A block of a list or feed: its id, its items and its theme. */
abstract class FeedBlock(
    open val id: String,
    open val data: Sequence<BlockItem>,
    open val theme: JsonNode
) : BlockItem {
    /** Its key in a list: its id. */
    fun key(): Any = id

    // A block without components to change keeps itself.
    open fun addElement(elementId: String, element: Any): FeedBlock = this

    open fun updateContent(blockId: String, commentData: Any?, actionData: Any?, mapper: ObjectMapper): FeedBlock = this

    open fun updateElement(elementId: String, updates: Any): FeedBlock = this

    open fun removeElement(elementId: String): FeedBlock = this
}

typealias Block = FeedBlock
