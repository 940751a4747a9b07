/*
 * Supplies Jackson's shared MissingNode singleton as a JsonNode, returning the same instance on
 * every invocation.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import kotlin.jvm.functions.Function0

public object MissingJsonNodeSupplier : Function0<JsonNode> {
    override fun invoke(): JsonNode {
        val missingNode: MissingNode = MissingNode.getInstance()
        return missingNode
    }
}
