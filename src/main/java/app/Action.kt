/*
 * Declares a single operation with no arguments and no result, run through perform.
 */
package app

interface Action {
    fun perform()
}
