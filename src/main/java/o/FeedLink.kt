/*
 * Holds text, a start offset and an optional action, compared field by field with a matching hash.
 */
package o

import com.prirero.android.models.AppScriptInfo

class FeedLink(
        @JvmField val text: kotlin.String,
        @JvmField val start: kotlin.Int,
        @JvmField val action: AppScriptInfo?
) {

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is FeedLink) return false

        if (text != other.text) return false
        if (start != other.start) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): kotlin.Int {
        var result = text.hashCode()
        result = 31 * result + start
        // A null action adds 0; e.g. text hash 5, start 2 and no action gives 31*5+2=157, then
        // 157*31=4867.
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): kotlin.String {
        return "FeedLink(text=$text, start=$start, action=$action)"
    }
}
