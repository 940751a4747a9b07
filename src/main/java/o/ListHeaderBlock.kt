/*
 * Models a header block with an optional title, subtitle and action and no child data, keeping its
 * own id and theme that its overriding getters return.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo
import kotlin.sequences.emptySequence

data class ListHeaderBlock internal constructor(
    private val id: String,
    private val theme: JsonNode,
    val title: String?,
    val subtitle: String?,
    val action: AppScriptInfo?
) : ListBlock(id, emptySequence(), theme) {
    override fun id(): String {
        return id
    }
    override fun theme(): JsonNode {
        return theme
    }

    // Block without data that falls back to a missing theme.
    object EmptyBlock : ListBlock("noIdea", emptySequence())
}
