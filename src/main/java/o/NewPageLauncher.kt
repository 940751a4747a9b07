/*
 * Opens the new-page dialog on request with the stored size and page templates, and
 * NewPageCallback reports the result back. The fragment manager is held through a weak reference.
 * If it has been collected or its write flag is set, the listener is cancelled at once and no
 * dialog opens. The public constructor passes no templates, which become an empty list.
 */
package o

import androidx.fragment.app.FragmentManager
import com.pspdfkit.document.editor.page.NewPageDialog
import com.pspdfkit.internal.ik
import com.pspdfkit.utils.Size
import java.lang.ref.WeakReference
import java.util.Collections

class NewPageLauncher private constructor(fragmentManager: FragmentManager, size: Size?, list: List<PageTemplates.Entry>?) : NewPageSource {

    private val fragmentManagerRef: WeakReference<FragmentManager>

    private val size: Size?

    private val items: List<PageTemplates.Entry>

    private val dialogFlag: Boolean

    constructor(fragmentManager: FragmentManager, size: Size?) : this(fragmentManager, size, null)

    init {
        ik.a(fragmentManager, "fragmentManager")
        this.fragmentManagerRef = WeakReference(fragmentManager)
        this.size = size
        this.items = list ?: Collections.emptyList()
        this.dialogFlag = false
    }

    override fun requestNewPage(listener: NewPageSource.Listener) {
        ik.a(listener, "callback")
        val fragmentManager = this.fragmentManagerRef.get()
        if (fragmentManager != null && !fragmentManager.write) {
            NewPageDialog.show(fragmentManager, this.size, this.items, false, NewPageCallback(listener))
            return
        }
        listener.onCancelled()
    }
}
