/*
 * Models a contextual menu as a list of actions, an optional icon URL and a dismiss label, tagged
 * with an id. The id defaults to a random UUID, so menus built with the default id are never equal
 * even with identical content. equals and hashCode use the same four values.
 */
package app

import com.prirero.android.models.AppScriptInfo

class ContextualMenu(
        val actions: kotlin.collections.List<Action> = emptyList(),
        val iconUrl: kotlin.String? = null,
        private val dismissLabel: kotlin.String = "",
        private val id: kotlin.String = java.util.UUID.randomUUID().toString()
) : IdentifiedElement(id) {

    /**
     * Returns the same id that is passed to IdentifiedElement.
     */
    override fun elementId() = id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ContextualMenu) return false

        if (actions != other.actions
                || iconUrl != other.iconUrl
                || dismissLabel != other.dismissLabel) return false

        if (elementId() != other.elementId()) return false

        return true
    }

    /**
     * A null iconUrl hashes to 0 through Kotlin's nullable hashCode, so it never throws.
     */
    override fun hashCode(): Int {
        var result = actions.hashCode()
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + dismissLabel.hashCode()
        result = 31 * result + elementId().hashCode()
        return result
    }

    override fun toString() = "ContextualMenu(actions=$actions, iconUrl=$iconUrl, dismissLabel=$dismissLabel${elementId()})"

    /**
     * A label and a script that are compared by value; either may be null and then hashes to 0.
     */
    class Action(@JvmField val label: String? = null, @JvmField val action: AppScriptInfo? = null) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Action) return false

            if (label != other.label
                    || action != other.action) return false

            return true
        }

        override fun hashCode(): Int {
            var result = label.hashCode()
            result = 31 * result + action.hashCode()
            return result
        }

        override fun toString() = "Action(label=$label, action=$action)"
    }

}
