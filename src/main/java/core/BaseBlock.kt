/*
 * An abstract ListBlock that passes id, data and theme to its base and leaves getId and getTheme
 * to subclasses.
 */
package core

import com.fasterxml.jackson.databind.JsonNode
import o.BlockItem

/** A block of content (an image) as a list item: its id and theme. */
abstract class BaseBlock(id: String, data: Sequence<BlockItem>, theme: JsonNode, flags: Byte) : o.ListBlock(id, data, theme) {
    abstract fun getId(): String

    abstract fun getTheme(): JsonNode
}
