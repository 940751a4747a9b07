/*
 * Defines a node that visits spans, and a Group base class that keeps child nodes in a vector
 * starting from a 16-slot array. Each Group operation is applied to every child. Its boolean
 * results report whether any child returned true. evict then removes children whose state count is
 * zero. prune removes children whose scope owner has no children, and recurses into the rest.
 */
package o

import coil.memory.MemoryCache
import com.datadog.trace.api.Config

interface ScopedNode {

    fun visit(span: SpanImpl): Boolean

    open class Group {

        @JvmField
        val childNodes: NodeVector<ChildNode> = NodeVector(arrayOfNulls<ChildNode>(16))

        open fun collect(
            entries: Map<EntryId, FragmentReuseViolation.Entry>,
            policy: ButtonContext,
            reason: MemoryCache.Key.AudioAttributesCompatParcelizer,
            weak: Boolean
        ): Boolean {
            var collected = false
            // Every child is called even after one returns true, and the flag only records whether
            // any did, so an empty group yields false.
            repeat(childNodes.size) { idx ->
                if (childNodes[idx].collect(entries, policy, reason, weak)) {
                    collected = true
                }
            }
            return collected
        }

        open fun dispatch(
            receivers: Map<EntryId, FragmentReuseViolation.Entry>,
            unit: ButtonContext,
            event: MemoryCache.Key.AudioAttributesCompatParcelizer,
            defer: Boolean
        ): Boolean {
            var dispatched = false
            repeat(childNodes.size) { idx ->
                if (childNodes[idx].dispatch(receivers, unit, event, defer)) {
                    dispatched = true
                }
            }
            return dispatched
        }

        open fun removeIdle(reason: MemoryCache.Key.AudioAttributesCompatParcelizer) {
            // Walks from the end so that removeAt does not shift indices not yet visited.
            for (idx in childNodes.size - 1 downTo 0) {
                if (childNodes[idx].state.count == 0) childNodes.removeAt(idx)
            }
        }

        open fun reset() {
            repeat(childNodes.size) { idx -> childNodes[idx].reset() }
        }

        open fun evict(reason: MemoryCache.Key.AudioAttributesCompatParcelizer): Boolean {
            var evicted = false
            repeat(childNodes.size) { idx ->
                if (childNodes[idx].evict(reason)) {
                    evicted = true
                }
            }
            // Runs after every child's evict, so children whose count is zero at that point are
            // removed before returning.
            removeIdle(reason)
            return evicted
        }

        fun children(): NodeVector<ChildNode> = childNodes

        fun prune() {
            var idx = 0
            // idx advances only when the node stays, because removeAt moves the next node into the
            // current slot.
            while (idx < childNodes.size) {
                val node = childNodes[idx]
                if (!node.scope.owner().hasChildren()) {
                    childNodes.removeAt(idx)
                    node.reset()
                } else {
                    node.prune()
                    idx++
                }
            }
        }

        companion object {
            @JvmStatic
            fun create(config: Config?): ScopedNode = when {
                config?.IconCompatParcelizer == true -> ActiveNode()
                else -> NoopNode()
            }
        }
    }
}
