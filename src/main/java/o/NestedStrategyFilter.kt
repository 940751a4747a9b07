/*
 * Predicate that is true for InlineBlockStrategy children, used to drop nested inline blocks.
 */
package o

internal object NestedStrategyFilter: (BlockStrategy) -> Boolean by { it is InlineBlockStrategy }
