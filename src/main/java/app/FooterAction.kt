/*
 * Holds a footer entry's label, optional image URL and optional action under a string id, and
 * produces updated copies from map data. The public constructor assigns a fresh random UUID string
 * as the id. withData keeps that id, so a copy stays tied to the same element while its label and
 * image change. Equality and hashing cover all four fields.
 */
package app

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

class FooterAction private constructor(
    @JvmField val label: String,
    @JvmField val imageUrl: String?,
    @JvmField val action: AppScriptInfo?,
    @JvmField val id: String
) : Element(id, action) {

    /**
     * Each call yields a new random id, so two actions built with equal label, image and action
     * are still unequal.
     */
    constructor(label: String, imageUrl: String?, action: AppScriptInfo?) : this(label, imageUrl, action, UUID.randomUUID().toString())

    override fun getAction(): AppScriptInfo? {
        return action
    }

    override fun getId(): String {
        return id
    }

    /**
     * Reads "label" and "icon_url" from a map, keeping the current value when an entry is missing
     * or not a String; localizedLabel is not read. Data that is not a map returns this unchanged.
     * For example, a map holding only label "Help" gives a copy with label "Help" and the old
     * imageUrl.
     */
    override fun withData(data: Any, localizedLabel: String): Element {
        if (data !is Map<*, *>) {
            return this
        }
        var str = data["label"] as? String
        if (str == null) {
            str = this.label
        }
        val iconUrl = data["icon_url"] as? String
        val newImageUrl = if (iconUrl == null) this.imageUrl else iconUrl
        return FooterAction(str, newImageUrl, action, id)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FooterAction) {
            return false
        }
        if (label != other.label) {
            return false
        }
        if (imageUrl != other.imageUrl) {
            return false
        }
        if (action != other.action) {
            return false
        }
        if (id != other.id) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val labelHash = label.hashCode()
        val imageUrl = this.imageUrl
        val imageUrlHash = if (imageUrl == null) 0 else imageUrl.hashCode()
        val action = this.action
        // Fields are combined in declaration order with multiplier 31, a null image or action
        // counting as 0; Int overflow simply wraps.
        return ((labelHash * 31 + imageUrlHash) * 31 + (if (action != null) action.hashCode() else 0)) * 31 + id.hashCode()
    }

    override fun toString(): String {
        return "FooterAction(label=" + label + ", imageUrl=" + imageUrl + ", action=" + action + "" + id + ')'
    }
}
