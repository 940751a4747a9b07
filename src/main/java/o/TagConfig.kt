/*
 * Holds a tag element's title, tag list and selectable flag with value semantics; outside code can
 * only create the empty form, because the primary constructor is private.
 */
package o

class TagConfig private constructor(
        val title: String?,
        val tagElements: List<TagElement>?,
        val selectable: Boolean
) : ElementConfig(margin = ElementMargin()) {

    constructor() : this(null, null, false)

    /**
     * The margin is not compared, so equality depends only on title, tagElements and selectable.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is TagConfig -> return false
            title != other.title -> return false
            tagElements != other.tagElements -> return false
            selectable != other.selectable -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields as equals with a multiplier of 31 and 0 for nulls; the
        // empty form gives 0.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (tagElements?.hashCode() ?: 0)
        result = 31 * result + (if (selectable) 1 else 0)
        return result
    }

    override fun toString(): String =
            "TagConfig(title=$title, tagElements=$tagElements, selectable=$selectable)"
}
