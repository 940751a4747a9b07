/*
 * Builds the enum nav page in code. refresh empties the content layout and adds one text row for
 * each header and element; tapping a row navigates to that row's destination, passing the row as
 * the nav doc argument.
 */
package common

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.infiniti.meetings.R
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.EnumNavDoc

/** The enum nav's page: its header rows, then its element rows; a row opens its own nav doc. */
class EnumNavView(
    private val fragment: EnumNavFragment,
    var navDoc: EnumNavDoc?,
    private val root: ViewGroup,
) {
    /**
     * The cast fails at construction if the content view is not a LinearLayout.
     */
    private val content = root.findViewById<View>(R.id.content) as LinearLayout

    fun getRootView(): View = root

    fun refresh() {
        // Clearing first keeps repeated refreshes from stacking rows; with no doc the page is left
        // empty.
        content.removeAllViews()
        val doc = navDoc ?: return
        // Headers come before elements, each list in its own order.
        for (row in doc.headers + doc.elements) {
            val item = TextView(root.context)
            item.text = row.title
            item.setOnClickListener {
                fragment.findNavController()
                    .navigate(row.navDirectionsType.fragmentDestination, bundleOf(NavFragment.ARG_NAV_DOC to row))
            }
            content.addView(item)
        }
    }
}
