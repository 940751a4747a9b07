/*
 * Base types over BlockStrategy that differ in where the identifier comes from: FeedItem uses its
 * id property, Item its itemId, and IdentifiedElement, which has no action, its elementId.
 * MessageLink is a plain value.
 */
package app

import com.prirero.android.models.AppScriptInfo
import o.BlockStrategy

/** A feed component with its id and the app script that a tap runs. */
abstract class FeedItem(open val id: String, open val action: AppScriptInfo? = null) : BlockStrategy(id, action) {
    override fun identifier(): String = id

    /**
     * Ignores its arguments and returns the same item, so a subclass that does not override it
     * never changes on merge.
     */
    override fun merge(data: Any, blockIdentifier: String): FeedItem = this
}

/** A feed component known by its item id. */
abstract class Item(id: String, action: AppScriptInfo?, flags: Byte) : BlockStrategy(id, action) {
    abstract fun itemId(): String

    override fun identifier(): String = itemId()
}

/** A feed component known by its element id. */
abstract class IdentifiedElement(id: String) : BlockStrategy(id, null) {
    abstract fun elementId(): String

    override fun identifier(): String = elementId()
}

/** A link in a message's text: its label, where it starts, and the script a tap runs. */
data class MessageLink(val label: String?, val startIndex: Int, val appScriptInfo: AppScriptInfo?)
