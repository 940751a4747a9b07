/*
 * An interface with one call, prepare(), that takes no arguments and returns nothing.
 */
package o

interface TaskNavigator {
    fun prepare()
}
