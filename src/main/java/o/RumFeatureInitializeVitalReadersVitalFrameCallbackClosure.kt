package o

import com.fasterxml.jackson.databind.JsonNode
import kotlin.sequences.emptySequence

class RumFeatureInitializeVitalReadersVitalFrameCallbackClosure(
    private val text: String,
    private val node: JsonNode
) : ANRException(text, emptySequence(), node) {

    override fun readText(): String {
        return this.text
    }

    override fun readNode(): JsonNode {
        return this.node
    }
}
