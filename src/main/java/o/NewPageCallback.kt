/*
 * Adapts the dialog's callback to NewPageSource.Listener, sending a ready page to onNewPageReady
 * and reporting write() as a cancellation.
 */
package o

import com.pspdfkit.document.editor.page.NewPageDialog

internal class NewPageCallback(private val listener: NewPageSource.Listener) : NewPageDialog.AudioAttributesCompatParcelizer {

    override fun IconCompatParcelizer(newPage: NewPageInfo) {
        this.listener.onNewPageReady(newPage)
    }

    override fun write() {
        this.listener.onCancelled()
    }
}
