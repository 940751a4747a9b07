/*
 * Packs a nav doc and two flags into fragment arguments: the nav doc and home flag go under
 * NavFragment's keys, the back-label flag under a literal key.
 */
package common

import android.os.Bundle
import androidx.core.os.bundleOf
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.NavDoc

/** The arguments that open a nav doc in its fragment. */
object NavDocBundle {
    /**
     * isMasterPage is stored under ARG_IS_HOME and showInnerLabel under show_nav_back, so readers
     * must use those keys.
     */
    @JvmStatic
    fun create(navDoc: NavDoc, isMasterPage: Boolean, showInnerLabel: Boolean): Bundle = bundleOf(
        NavFragment.ARG_NAV_DOC to navDoc,
        NavFragment.ARG_IS_HOME to isMasterPage,
        "show_nav_back" to showInnerLabel
    )
}
