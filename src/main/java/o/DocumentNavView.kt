package o

import android.view.ViewGroup
import com.prirero.android.fragments.DocumentNavFragment
import com.prirero.android.models.navdoc.DocumentNavDoc

/**
 * The PDF viewer's view: the document fragment's layout (button container, toolbar and loading
 * spinner), shown as the fragment's root.
 */
class DocumentNavView(fragment: DocumentNavFragment, navDoc: DocumentNavDoc?, val rootView: ViewGroup)
