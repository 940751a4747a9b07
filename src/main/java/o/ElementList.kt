/*
 * setVisible assigns the flag to the given state's value and returns nothing.
 */
package o

/** The element list's remembered flags: setVisible writes one (a delegated state's setter). */
object ElementList {
    @JvmStatic
    fun setVisible(state: ChildMeasurer<Boolean>, visible: Boolean) {
        state.value = visible
    }
}
