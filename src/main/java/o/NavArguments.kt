/*
 * Builds the argument Bundle handed to a navigation destination. Callers pass the nav doc and only
 * the flags they change: by default a screen gets a toolbar and a back button, and is neither home
 * nor before start.
 */
package o

import android.os.Bundle
import androidx.core.os.bundleOf
import com.prirero.android.models.navdoc.NavDoc

object NavArguments {
    /**
     * Every navigation Bundle is built here, so the argument keys stay the same for all
     * destinations; fullscreen always comes from the doc itself.
     */
    @JvmStatic
    fun create(
        doc: NavDoc,
        isBeforeStart: Boolean = false,
        withToolbar: Boolean = true,
        showNavBack: Boolean = true,
        isHome: Boolean = false,
    ): Bundle {
        return bundleOf(
            "nav_doc" to doc,
            "is_before_start" to isBeforeStart,
            "with_toolbar" to withToolbar,
            "fullscreen" to doc.isFullscreen,
            "show_nav_back" to showNavBack,
            "is_home" to isHome,
        )
    }
}
