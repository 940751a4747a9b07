/*
 * Defines a base block that holds an id, a sequence of child blocks and a JSON theme, and returns
 * them through getters that subclasses can override.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.MissingNode
import kotlin.sequences.Sequence

abstract class ListBlock(
    private val id: String,
    private val data: Sequence<BlockItem>,
    private val theme: JsonNode = MissingNode.getInstance()
) : BlockItem {
    override fun id(): String {
        return id
    }

    open fun data(): Sequence<BlockItem> {
        return data
    }

    /**
     * Without a theme argument this returns Jackson's MissingNode singleton rather than null, so
     * callers can query it without null checks.
     */
    open fun theme(): JsonNode {
        return theme
    }

    // The default implementations ignore their arguments and return this block unchanged.
    open fun attach(key: String, value: Any): ListBlock = this

    open fun tag(tag: String): ListBlock = this

    open fun put(key: String, value: Any): ListBlock = this

    open fun putMapped(key: String, value: Any?, extra: Any?, mapper: ObjectMapper): ListBlock = this
}
