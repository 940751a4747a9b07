/*
 * Sealed selection events, either home or a titled item, each built with a runActions flag.
 */
package o

sealed class SelectionEvent(runActions: Boolean) {
    data class HomeSelectionEvent(private val runActions: Boolean) : SelectionEvent(runActions)
    data class ItemSelectionEvent(private val runActions: Boolean, @JvmField val title: String) : SelectionEvent(runActions)
}
