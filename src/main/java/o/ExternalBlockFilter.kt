/*
 * Predicate that is true for ExternalBlock children, used with removeAll.
 */
package o

internal object ExternalBlockFilter: (BlockStrategy) -> Boolean by { it is ExternalBlock }
