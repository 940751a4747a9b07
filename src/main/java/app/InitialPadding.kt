/*
 * Immutable value holding four integer padding sides, with generated equality and copy.
 */
package app

data class InitialPadding(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
)
