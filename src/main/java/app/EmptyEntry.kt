/*
 * Declares a single shared Entry instance that adds no state or behavior.
 */
package app

internal object EmptyEntry : Entry()
