/*
 * Holds a DocumentPage and, when dispatched, passes it to the listener's onNewPageReady.
 */
package o

import com.pspdfkit.internal.ik

class NewPageEvent(newPage: DocumentPage) : ViewerEvent {
    private val newPage: DocumentPage

    init {
        ik.a(newPage, "newPage")
        this.newPage = newPage
    }

    override fun dispatch(callbacks: ViewerEvent.Listener) {
        callbacks.onNewPageReady(newPage)
    }
}
