/*
 * Holds an optional text, icon URL and action for an action item, plus an id that is a fresh
 * random UUID unless one is passed in. Equality and hashing include that id, so two items built
 * from the same values through the public constructor are not equal.
 */
package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

internal class Supplementary private constructor(val supplementaryText: String?, val supplementaryIconUrl: String?, override val action: AppScriptInfo?, override val id: String) : ActionItem(id, action) {

    @Suppress("detekt:all")
    constructor(
        supplementaryText: String?,
        supplementaryIconUrl: String?,
        action: AppScriptInfo?,
    ) : this(supplementaryText, supplementaryIconUrl, action, id = UUID.randomUUID().toString())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Supplementary) return false

        if (supplementaryText != other.supplementaryText) return false
        if (supplementaryIconUrl != other.supplementaryIconUrl) return false
        if (action != other.action) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null value returns 0, so any null field adds nothing to the
        // running hash.
        var result = supplementaryText.hashCode()
        result = 31 * result + supplementaryIconUrl.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String = "Supplementary(supplementaryText=$supplementaryText, supplementaryIconUrl=$supplementaryIconUrl, action=$action, id=$id)"
}
