package o

import com.google.firebase.components.DependencyCycleException

class DependencyGraph {
    private var components: List<(InitContext) -> Unit>? = null

    private var lazy: Any? = null

    internal constructor()

    constructor(id: Any, tasks: List<(InitContext) -> Unit>) {
        this.components = tasks
        this.lazy = id
    }

    /** A component in the graph with the nodes it depends on and the nodes that depend on it. */
    internal class Node(val component: Component<*>) {
        val dependencies: MutableSet<Node> = HashSet()
        val dependents: MutableSet<Node> = HashSet()
    }

    /** Key identifying a provided type and whether it is provided as part of a set. */
    internal class Key(private val cls: Class<*>, val isSet: Boolean) {
        override fun equals(other: Any?): Boolean {
            return other is Key && other.cls == cls && other.isSet == isSet
        }

        override fun hashCode(): Int {
            // Mixes both fields that equals compares, so equal keys hash alike.
            return ((cls.hashCode() xor 1000003) * 1000003) xor isSet.hashCode()
        }
    }

    companion object {
        /**
         * Throws [DependencyCycleException] if cycles are discovered in the component graph.
         *
         * Uses Kahn's algorithm to do a topological sort of the graph. If the graph is not able
         * to be sorted topologically, that means there is a cycle.
         */
        @JvmStatic
        internal fun checkCycles(components: List<Component<*>>) {
            val componentKeysWithHierarchy: MutableMap<Key, MutableSet<Node>> = HashMap(components.size)

            // First, set up the graph of [Key] to node(s)
            for (component in components) {
                val current = Node(component)
                for (providedInterface in component.provides) {
                    // A non-zero component type marks the interface as provided into a set.
                    val key = Key(providedInterface, component.type != 0)

                    componentKeysWithHierarchy.getOrPut(key) { HashSet() }.apply {
                        // Only set keys may have several providers; a second provider of a plain
                        // key throws.
                        if (isNotEmpty() && !key.isSet) {
                            throw IllegalArgumentException(
                                String.format(
                                    "Multiple components provide %s.",
                                    providedInterface
                                )
                            )
                        }
                        add(current)
                    }
                }
            }

            // Now hook up the dependencies with components that provide them.
            for (cNode in componentKeysWithHierarchy.values) {
                for (cKey in cNode) {
                    for (dependency in cKey.component.dependencies) {
                        // Only dependencies of kind 0 add edges; other kinds never affect the
                        // cycle check.
                        if (dependency.kind == 0) {
                            val componentKeys = componentKeysWithHierarchy[Key(
                                dependency.cls,
                                dependency.injection == 2)]

                            // A dependency that no component provides adds no edge and raises no
                            // error.
                            componentKeys?.let {
                                for (componentKey in it) {
                                    cKey.dependencies.add(componentKey)
                                    // Edges point from the consumer to its provider: the consumer
                                    // lists providers in dependencies, and each provider lists
                                    // consumers in dependents.
                                    componentKey.dependents.add(cKey)
                                }
                            }
                        }
                    }
                }
            }

            // A component providing several interfaces shares one Node across keys, and the set
            // keeps it once.
            val keys: MutableSet<Node> = HashSet()
            for (components2 in componentKeysWithHierarchy.values) {
                keys.addAll(components2)
            }

            val rootNodes = roots(keys)

            var visitedNodeCount = 0
            while (rootNodes.isNotEmpty()) {
                // HashSet order is arbitrary, but the visited count does not depend on it.
                val currentNode = rootNodes.first()
                rootNodes.remove(currentNode)

                visitedNodeCount++
                for (provider in currentNode.dependencies) {
                    provider.dependents.remove(currentNode)
                    // The provider becomes a root once no unvisited node depends on it.
                    if (provider.dependents.isEmpty()) {
                        rootNodes.add(provider)
                    }
                }
            }

            // Each node stands for one component, so equal counts mean every node was removed.
            if (visitedNodeCount == components.size) {
                // Declared components were sorted topologically. There are no cycles.
                return
            }

            val componentsInCycle: MutableList<Component<*>> = ArrayList()
            for (node in keys) {
                // Visited nodes always end with empty dependents, so only unvisited nodes with
                // edges both ways are reported.
                if (node.dependents.isNotEmpty() && node.dependencies.isNotEmpty()) {
                    componentsInCycle.add(node.component)
                }
            }

            // Kahn's algorithm guarantees that all nodes not visited are in a graph that has a cycle.
            throw DependencyCycleException(componentsInCycle)
        }

        /**
         * Roots are nodes that no remaining node depends on.
         */
        private fun roots(nodes: Set<Node>): MutableSet<Node> {
            val result: MutableSet<Node> = HashSet()
            for (cNode in nodes) {
                if (cNode.dependents.isEmpty()) {
                    result.add(cNode)
                }
            }
            return result
        }
    }
}
