/*
 * Binds a StateSaverStep and keeps the latest resulting Predicates in an atomic reference, and
 * provides ValueChain, a small builder that renders name{key=value, ...} strings.
 */
package o

import com.google.common.base.Predicates
import java.util.Arrays
import java.util.concurrent.atomic.AtomicReference

class PredicateHolder(val stateSaverStep: StateSaverStep) {
    val predicateRef = AtomicReference<Predicates?>(null)

    /**
     * Binds the step first, then builds the Predicates; each call replaces whatever a previous
     * bind stored in predicateRef.
     */
    fun bind(registry: SaveableStateRegistryLocal, lambda: ComposableInvoke4, onList: (List<ComposableInvoke14>) -> Unit, onItem: (ComposableInvoke18) -> Unit): Predicates {
        stateSaverStep.bind(registry, lambda, onList, onItem)
        val predicates = Predicates(this, stateSaverStep)
        predicateRef.set(predicates)
        return predicates
    }

    class ValueChain(private val name: String) {
        /**
         * The head is a sentinel that is never printed; tail starts there so the first append
         * links directly after it.
         */
        private val head: Node = Node()
        var tail: Node = head

        internal class IntValueNode : Node()

        open class Node {
            var next: Node? = null
            internal var key: String? = null
            var value: Any? = null
        }

        /**
         * Stores the Int already converted to its decimal string.
         */
        fun text(statement: String, value: Int): ValueChain {
            val next = IntValueNode()
            this.tail.next = next
            this.tail = next
            next.value = value.toString()
            next.key = statement
            return this
        }

        /**
         * Both key and value may be null; a null key prints the value alone.
         */
        fun add(statement: String?, value: Any?): ValueChain {
            val next = Node()
            next.also {
                this.tail.next = it
                this.tail = it
            }.also {
                it.value = value
            }.key = statement
            return this
        }

        override fun toString(): String {
            val builder = StringBuilder(32)
            builder.append(name)
            builder.append('{')
            // The empty prefix keeps a separator off the first entry, e.g. text("w", 3).add(null,
            // intArrayOf(1, 2)) on "Size" yields Size{w=3, [1, 2]}.
            var prefix = ""
            var next = head.next
            while (next != null) {
                val hashMap = next.value
                builder.append(prefix)
                prefix = ", "
                if (next.key != null) {
                    builder.append(next.key).append('=')
                }
                if (hashMap != null && hashMap::class.java.isArray) {
                    // wrap the array so nested arrays are printed too, then strip the outer brackets
                    val deepToString = Arrays.deepToString(arrayOf<Any?>(hashMap))
                    builder.append(deepToString, 1, deepToString.length - 1)
                } else {
                    // A null value appends the text null.
                    builder.append(hashMap)
                }
                next = next.next
            }
            return builder.append('}').toString()
        }
    }
}
