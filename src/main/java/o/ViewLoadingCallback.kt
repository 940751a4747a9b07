/*
 * Three callbacks that return nothing; the flag passed to onResult tells a successful load from a
 * failed one.
 */
package o

/** What a feed video view does when tapped (run), and when its loading ends or is cancelled. */
interface ViewLoadingCallback {
    fun run()
    fun onResult(success: Boolean)
    fun onCancel()
}
