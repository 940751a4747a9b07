/*
 * Contract for anything that can be told to reload through refresh.
 */
package o

interface Refreshable {

    fun refresh()
}
