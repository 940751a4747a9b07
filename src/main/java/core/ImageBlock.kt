/*
 * Holds an image block's id, theme, image URL, content description, title and actions, and passes
 * the id and theme to BaseBlock with an empty sequence and a zero byte. Equality, hashing and the
 * string form all use the same six fields, so blocks built from equal values compare equal and
 * hash alike.
 */
package core

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.block.Action
import kotlin.sequences.emptySequence

class ImageBlock(
    private val id: String, private val theme: JsonNode,
    private val imageUrl: String?, private val contentDescription: String?, private val title: String?, private val actions: List<Action>?
) : BaseBlock(id, emptySequence(), theme, 0.toByte()) {

    override fun getId(): String = id

    override fun getTheme(): JsonNode = theme

    /**
     * Nullable fields compare with ==, so two nulls count as equal, and any object that is not an
     * ImageBlock is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageBlock) return false

        if (id != other.id) return false
        if (theme != other.theme) return false
        if (imageUrl != other.imageUrl) return false
        if (contentDescription != other.contentDescription) return false
        if (title != other.title) return false
        // Lists are compared element by element, using each Action's equals.
        if (actions != other.actions) return false

        return true
    }

    /**
     * Mixes the fields in the same order as equals, multiplying by 31 at each step; a null field
     * adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + theme.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (actions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImageBlock(id=$id, theme=$theme, imageUrl=$imageUrl, contentDescription=$contentDescription, title=$title, actions=$actions)"
    }

}
