package o

import android.graphics.Color
import com.pspdfkit.annotations.actions.Action as OutlineAction
import com.pspdfkit.internal.ik
import java.util.Collections

/**
 * Represents a single element in the document outline.
 *
 * An outline element has a [title] which is always present. It can have additional properties like [color], [style] and
 * [isEnabled], an [action] and a [label]. The [children] of an outline element are itself outline elements.
 */
class OutlineElement private constructor(
        /**
         * Returns the title of this outline element.
         *
         * This value is never `null`.
         */
        val title: String,
        /**
         * Returns the color of this outline element.
         */
        val color: Int,
        /**
         * Returns the style of this outline element.
         */
        val style: Int,
        /**
         * Returns if the element is enabled or disabled.
         */
        val isEnabled: Boolean,
        /**
         * Returns the action of the outline element.
         *
         * @return An [OutlineAction] or `null`, if none.
         */
        val action: OutlineAction?,
        /**
         * Returns the label of this outline element.
         *
         * @return The label or `null`.
         */
        val label: String?,
        /**
         * Returns the list of child outline elements.
         *
         * @return A list of child [OutlineElement]s.
         */
        val children: List<OutlineElement>) {

    /**
     * A builder for [OutlineElement].
     *
     * @param title Title of the outline element.
     */
    class Builder(val title: String) {
        /**
         * Each property starts at the default an element gets when the builder does not set it:
         * black, style 0, disabled, no action, no label and an empty child list.
         */
        var color: Int = Color.BLACK
        var style: Int = 0
        var isEnabled: Boolean = false
        var action: OutlineAction? = null
        var label: String? = null
        var children: List<OutlineElement> = Collections.emptyList<OutlineElement>()

        /**
         * The title is checked as soon as the builder is created, so a builder never holds an
         * invalid title.
         */
        init {
            ik.a(title, "title")
        }
    }

    /**
     * Equality compares only color, style, action, title and children, so two elements that differ
     * only in label or enabled state count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OutlineElement) return false

        return color == other.color && style == other.style && action == other.action && title == other.title &&
                children == other.children
    }

    /**
     * Children add only their count to the hash, not their contents, so elements with different
     * child lists of the same size can share a hash.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + color
        result = 31 * result + style
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + children.size
        return result
    }

    /**
     * The output lists only the action, title, color and style; label, enabled state and children
     * are left out.
     */
    override fun toString(): String {
        return "OutlineElement{" +
                "action=$action" +
                ", title='" + title + '\''.toString() +
                ", color=" + color +
                ", style=" + style +
                '}'.toString()
    }
}
