/*
 * Gives carousel code local names for o's config and card types. It also defines a base element
 * that subclasses complete with id() and action(), and whose identifier() answers with id().
 */
package common

import com.prirero.android.models.AppScriptInfo

// The carousel element's config and its cards under the names it uses.
typealias ElementConfig = o.ElementConfig
typealias BaseElementConfig = o.ElementConfig
typealias ElementData = o.CardBlock

/** A card element read through id() and action(), with its config. */
abstract class BaseElement(id: String, action: AppScriptInfo?, config: BaseElementConfig) : o.BlockStrategy(id, action) {
    abstract override fun id(): String

    abstract fun action(): AppScriptInfo?

    override fun identifier(): String = id()
}
