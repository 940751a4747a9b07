/*
 * Declares the handlers an implementer supplies for state changes, dismissal and selections.
 */
package core

interface Callback {

    fun onStateChanged(enabled: Boolean)
    fun onDismiss()

    fun onItemSelected(item: Item, value: String?)
    fun onValueSelected(value: String)
}
