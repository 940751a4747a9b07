/*
 * Passes the fragment, nav doc and root view up to NavView, and builds one Holder from the root
 * view at construction. getViews returns that same Holder on every call, and getRootView returns
 * NavView's rootView.
 */
package o

import android.view.View
import com.prirero.android.fragments.DocumentNavFragment
import com.prirero.android.models.navdoc.DocumentNavDoc

/**
 * The PDF viewer's view: the document fragment's layout (button container, toolbar and loading
 * spinner), shown as the fragment's root.
 */
class DocumentNavView(fragment: DocumentNavFragment, navDoc: DocumentNavDoc?, rootView: View) :
    NavView<DocumentNavDoc, DocumentNavFragment>(fragment, navDoc, rootView) {

    private val views = Holder(rootView)

    override fun getViews(): Holder = views

    fun getRootView(): View = rootView
}
