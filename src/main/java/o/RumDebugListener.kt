/*
 * Holds an identifier and a JSON theme, hands both plus an empty sequence to ANRException, and
 * bases equality and hashing on id and theme alone.
 */
package o

import com.fasterxml.jackson.databind.JsonNode

data class RumDebugListener(
    private val idValue: String,
    private val themeValue: JsonNode
) : ANRException(idValue, emptySequence(), themeValue) {
    override fun id(): String = idValue

    override fun theme(): JsonNode = themeValue

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RumDebugListener) return false
        if (id() != other.id()) return false
        return theme() == other.theme()
    }

    /**
     * Uses id hash times 31 plus theme hash, so instances that are equal under equals always hash
     * alike.
     */
    override fun hashCode(): Int = id().hashCode() * 31 + theme().hashCode()

    override fun toString(): String = "SeparatorBlock(id=${id()}, theme=${theme()})"
}
