/*
 * A FeedBlock whose id() and theme() return its id and theme properties. readText and readNode
 * default to those two calls, so overriding id() or theme() also changes them unless they are
 * overridden too.
 */
package o

import com.fasterxml.jackson.databind.JsonNode

/** A block of a list or feed, read through id() and theme() or readText() and readNode() too. */
abstract class ANRException(id: String, data: Sequence<BlockItem>, theme: JsonNode) : FeedBlock(id, data, theme) {
    override fun id(): String = id

    override fun theme(): JsonNode = theme

    open fun readText(): String = id()

    open fun readNode(): JsonNode = theme()
}
