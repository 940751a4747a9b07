/*
 * Holds one block's text, subtitle, image URIs and actions under an id and a theme, and passes
 * ContentBlock an empty sequence.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.block.Action

import kotlin.sequences.emptySequence

data class TextBlock(

        private val id: String,
        private val theme: JsonNode,

        private val bodyText: String?,
        private val subtitleText: String?,
        private val titleImageUri: String?,
        private val leftImageUri: String?,
        private val rightImageUri: String?,
        private val actions: List<Action>?) : ContentBlock(id, emptySequence(), theme) {
    /**
     * Id and theme are the constructor values also handed to ContentBlock.
     */
    override fun blockId(): String {
        return id
    }

    override fun blockTheme(): JsonNode {
        return theme
    }
}
