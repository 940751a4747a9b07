/*
 * The Listener's onSuccess and onFailure carry no arguments, so any fetched text is read
 * afterwards through getText and checked with hasText.
 */
package o

/** Fetches a remote script and keeps its text for the activation presenters. */
interface SdkLogger {
    fun fetch(scriptUrl: String, listener: Listener)

    fun setText(text: String)

    fun getText(): String

    fun hasText(): Boolean

    interface Listener {
        fun onSuccess()

        fun onFailure()
    }
}
