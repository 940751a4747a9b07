/*
 * Default hasId compares by exact string equality; implementers may override it to widen matching.
 */
package o

/** One item of a block list or of a block's data (a card, a text, an image, a header, ...), known by its id. */
interface BlockItem {
    fun id(): String

    fun hasId(id: String): Boolean = id() == id
}
