package o

import com.fasterxml.jackson.databind.JsonNode

/** A block of a list, read through its text (its id) and its theme node too. */
abstract class ANRException(text: String, data: Sequence<BlockItem>, node: JsonNode) : ListBlock(text, data, node) {
    open fun readText(): String = id()

    open fun readNode(): JsonNode = theme()
}
