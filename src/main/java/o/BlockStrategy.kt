/*
 * Routes BlockItem's id and hasId through identifier and matches, so a subclass that overrides
 * matches changes every lookup by id.
 */
package o

import com.prirero.android.models.AppScriptInfo

/**
 * One component of a feed block (its header, message, footer buttons, an inline reply, ...): found by its
 * identifier, removed by update and changed by merge, each giving a copy.
 */
abstract class BlockStrategy(id: String, action: AppScriptInfo?) : BlockItem {
    abstract fun identifier(): String

    /**
     * Exact match by default; e.g. identifier "header" matches only "header", so update("header")
     * returns null.
     */
    open fun matches(identifier: String): Boolean = identifier() == identifier

    override fun id(): String = identifier()

    override fun hasId(id: String): Boolean = matches(id)

    /** Removes the component named by data: null when it is this one. */
    open fun update(data: String): BlockStrategy? = if (matches(data)) null else this

    /** Merges data into the component named by blockIdentifier; by default nothing changes. */
    open fun merge(data: Any, blockIdentifier: String): BlockStrategy = this
}

/**
 * All four names are BlockStrategy itself, so values pass between them with no conversion.
 */
typealias FeedComponent = BlockStrategy
typealias BlockElement = BlockStrategy
typealias Session = BlockStrategy
typealias SessionStartedEvent = BlockStrategy
