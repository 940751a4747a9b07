/*
 * Holds a block's text and JSON node plus an optional title, subtitle, right image URL and
 * actions, and hands the text and node to ANRException with an empty sequence.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.block.Action
import kotlin.sequences.emptySequence

class RumFeatureInitializeVitalReadersVitalFrameCallbackClosure(
    private val text: String,
    private val node: JsonNode,
    val title: String?,
    val subtitle: String?,
    val rightImageUrl: String?,
    val actions: List<Action>?
) : ANRException(text, emptySequence(), node) {

    /**
     * Returns the constructor values as given; readNode does the same for the node.
     */
    override fun readText(): String {
        return this.text
    }

    override fun readNode(): JsonNode {
        return this.node
    }
}
