/*
 * The constructor's id and action go to BlockStrategy, but identifier always answers with getId,
 * so a subclass's getId sets the element's identity.
 */
package app

import com.prirero.android.models.AppScriptInfo

/**
 * One element of a block (a footer action, a tag strip, a media text, ...): its id and the app
 * script that a tap runs. withData gives a copy updated from a data source's values; by default
 * nothing changes.
 */
abstract class Element(id: String, action: AppScriptInfo?) : o.BlockStrategy(id, action) {
    abstract fun getId(): String

    override fun identifier(): String = getId()

    abstract fun getAction(): AppScriptInfo?

    open fun withData(data: Any, localizedLabel: String): Element = this
}
