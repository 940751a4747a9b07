/*
 * An implementer returns a Callback from searchCallback, and that callback has a single method
 * that takes no arguments.
 */
package app

/** Holds the callback that a search button's click goes to (`SearchClickListener`). */
interface SearchHost {
    val searchCallback: Callback

    interface Callback {
        fun onSearchClicked()
    }
}
