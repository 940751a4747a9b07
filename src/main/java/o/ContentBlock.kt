/*
 * An abstract ListBlock whose subclasses must report their id through blockId and their JSON theme
 * through blockTheme.
 */
package o

import com.fasterxml.jackson.databind.JsonNode

/** A block of content (a text) as a list item: its id and theme. */
abstract class ContentBlock(id: String, data: Sequence<BlockItem>, theme: JsonNode) : ListBlock(id, data, theme) {
    abstract fun blockId(): String

    abstract fun blockTheme(): JsonNode
}
