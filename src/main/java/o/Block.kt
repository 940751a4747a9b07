package o

import com.fasterxml.jackson.databind.JsonNode

/** A block of a list: its id, its items and its theme. */
abstract class Block(
    open val id: String,
    open val data: Sequence<BlockItem>,
    open val theme: JsonNode
)
