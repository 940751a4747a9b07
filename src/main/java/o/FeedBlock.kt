package o

import com.fasterxml.jackson.databind.JsonNode

/** A block of a list or feed: its id, its items and its theme. */
abstract class FeedBlock(
    open val id: String,
    open val data: Sequence<BlockItem>,
    open val theme: JsonNode
) {
    /** Its key in a list: its id. */
    fun key(): Any = id
}

typealias Block = FeedBlock
